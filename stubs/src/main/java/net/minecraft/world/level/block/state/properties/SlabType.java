// Stand-in for the game's slab halves.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    /**
     * No DOUBLE here, unlike the game's slab type.
     */
    TOP, BOTTOM
}
