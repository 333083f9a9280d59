// Stand-in for the game's enchantment, an entry of the level's data.
package net.minecraft.world.item.enchantment;

public class Enchantment { }
