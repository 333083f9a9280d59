// Stand-in for the game client's block tint source.
package net.minecraft.client.color.block;

public interface BlockTintSource { }
