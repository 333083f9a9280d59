// Stand-in for the game's special crafting recipe.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements Recipe<CraftingInput> { }
