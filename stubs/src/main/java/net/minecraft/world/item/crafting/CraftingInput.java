// Stand-in for the game's crafting grid contents.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

import java.util.List;

public record CraftingInput(List<ItemStack> items) {
    public int size() { return items.size(); }
    public ItemStack getItem(int index) { return items.get(index); }
}
