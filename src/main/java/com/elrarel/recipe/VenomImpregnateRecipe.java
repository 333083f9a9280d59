/*
 * A grid recipe that ignores item positions and raises a weapon's IMPREGNATED level by one for
 * each venom sack placed beside it. matches requires exactly one weapon, at least one sack, no
 * other items, and a total within MAX_LEVEL. assemble repeats the same scan and writes the new
 * level onto a copy of the weapon. assemble relies on matches having rejected bad grids, so it
 * neither counts weapons nor refuses other items.
 */
package com.elrarel.recipe;

import com.elrarel.WilderWildernessBound;
import com.elrarel.component.ImpregnatedLevel;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class VenomImpregnateRecipe extends CustomRecipe {

    @Override
    public boolean matches(CraftingInput input, Level level) {
        ItemStack weaponStack = ItemStack.EMPTY;
        int sackCount = 0;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;

            if (stack.is(WilderWildernessBound.VENOM_SACK)) {
                sackCount++;
            } else if (stack.has(DataComponents.WEAPON)) {
                if (weaponStack.isEmpty()) {
                    weaponStack = stack;
                } else {
                    return false; // Multiple weapons
                }
            } else {
                return false; // Invalid item
            }
        }

        // This rejects a grid holding only sacks or a lone weapon.
        if (weaponStack.isEmpty() || sackCount == 0) {
            return false;
        }

        int currentLevel = 0;
        ImpregnatedLevel existing = weaponStack.get(WilderWildernessBound.IMPREGNATED);
        if (existing != null) {
            currentLevel = existing.level();
        }

        // Example: a level 1 weapon with two sacks gives 1 + 2 = 3, which matches only if
        // MAX_LEVEL is at least 3. Extra sacks past the cap reject the whole craft rather than
        // being silently consumed.
        return currentLevel + sackCount <= ImpregnatedLevel.MAX_LEVEL;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack weaponStack = ItemStack.EMPTY;
        int sackCount = 0;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;

            if (stack.is(WilderWildernessBound.VENOM_SACK)) {
                sackCount++;
            } else if (stack.has(DataComponents.WEAPON)) {
                // The last weapon found is kept, and matches has already guaranteed there is only
                // one.
                weaponStack = stack;
            }
        }

        // Copying leaves the grid's stack untouched and carries over the weapon's other
        // components.
        ItemStack result = weaponStack.copy();

        // Calculate new level
        int currentLevel = 0;
        ImpregnatedLevel existing = result.get(WilderWildernessBound.IMPREGNATED);
        if (existing != null) {
            currentLevel = existing.level();
        }
        // Clamping to MAX_LEVEL keeps the stored level in range even if assemble is called on a
        // grid that matches would have refused.
        int newLevel = Math.min(currentLevel + sackCount, ImpregnatedLevel.MAX_LEVEL);

        result.set(WilderWildernessBound.IMPREGNATED, new ImpregnatedLevel(newLevel));
        return result;
    }

    public RecipeSerializer<VenomImpregnateRecipe> getSerializer() {
        return WilderWildernessBound.VENOM_IMPREGNATE_SERIALIZER;
    }
}
