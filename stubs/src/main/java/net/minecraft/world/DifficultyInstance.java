// Stand-in for the game's local difficulty.
package net.minecraft.world;

public record DifficultyInstance(Difficulty getDifficulty) { }
