// Stand-in for the game's enchantable component.
package net.minecraft.world.item.enchantment;

public record Enchantable(int value) { }
