// Stand-in for the game's marker of blocks that hold water.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock { }
