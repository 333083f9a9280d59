// Stand-in for the game's biome: its base temperature and whether it snows.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    private final float baseTemperature;
    public Biome(float baseTemperature) { this.baseTemperature = baseTemperature; }
    public float getBaseTemperature() { return baseTemperature; }
    /**
     * Uses only the base temperature and ignores pos and sea level, unlike the game, which adjusts
     * by height.
     */
    public boolean coldEnoughToSnow(BlockPos pos, int seaLevel) { return baseTemperature < 0.15f; }
}
