// Stand-in for the game client's item model resolver: fills an item render state for a stack.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    /**
     * Ignores context and entity, unlike the game.
     */
    public void updateForLiving(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext context, LivingEntity entity) { update(renderState, stack); }
    public void updateForNonLiving(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext context, Entity entity) { update(renderState, stack); }

    private void update(ItemStackRenderState renderState, ItemStack stack) {
        renderState.clear();
        renderState.item = stack.getItem();
    }
}
