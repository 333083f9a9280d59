// Stand-in for the game's heightmap types.
package net.minecraft.world.level.levelgen;

public final class Heightmap {

    public enum Types {
        /**
         * Only MOTION_BLOCKING here; the game has more types.
         */
        MOTION_BLOCKING
    }
}
