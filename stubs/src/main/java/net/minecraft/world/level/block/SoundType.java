// Stand-in for the game's block sound sets.
package net.minecraft.world.level.block;

public final class SoundType { public static final SoundType WOOD = new SoundType(); }
