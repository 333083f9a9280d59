// Stand-in for the game client's block tint sources.
package net.minecraft.client.color.block;

public final class BlockTintSources {
    private static final BlockTintSource GRASS = new BlockTintSource() { };

    public static BlockTintSource grassBlock() { return GRASS; }
}
