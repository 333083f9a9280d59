// Stand-in for the game's item use animations.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, SPEAR
}
