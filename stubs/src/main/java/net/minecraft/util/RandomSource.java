// Stand-in for the game's random source, seedable.
package net.minecraft.util;

import java.util.Random;

/**
 * Backed by java.util.Random here, unlike the game's own random sources.
 */
public final class RandomSource {
    private final Random random;
    private RandomSource(Random random) { this.random = random; }
    public static RandomSource create() { return new RandomSource(new Random()); }
    public void setSeed(long seed) { random.setSeed(seed); }
    public float nextFloat() { return random.nextFloat(); }
    public int nextInt(int bound) { return random.nextInt(bound); }
}
