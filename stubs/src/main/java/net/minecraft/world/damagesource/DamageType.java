// Stand-in for the game's damage type, read from data.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) { }
