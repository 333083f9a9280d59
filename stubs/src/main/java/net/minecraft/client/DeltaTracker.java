// Stand-in for the game client's frame timing.
package net.minecraft.client;

public interface DeltaTracker { }
