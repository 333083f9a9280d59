// Stand-in for the game's weapon component.
package net.minecraft.world.item.component;

public record Weapon(int itemDamagePerAttack) { }
