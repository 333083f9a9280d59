/*
 * Marks an item render state as impregnated when its stack carries the IMPREGNATED component, for
 * both living and non-living holders. Both hooks run at the end of the resolver's update, after
 * vanilla has filled the state. They only ever set the flag to true; the clear injection in
 * ItemStackRenderStateMixin resets it to false.
 */
package com.elrarel.client.mixin;

import com.elrarel.WilderWildernessBound;
import com.elrarel.client.ImpregnatedRenderAccessor;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemModelResolver.class)
public class ItemModelResolverMixin {

    @Inject(
        method = "updateForLiving",
        at = @At("TAIL")
    )
    private void markImpregnatedLiving(
            ItemStackRenderState renderState,
            ItemStack stack,
            ItemDisplayContext ctx,
            LivingEntity entity,
            CallbackInfo ci) {
        // Only the presence of the component is checked, not its value.
        if (stack.has(WilderWildernessBound.IMPREGNATED)) {
            ((ImpregnatedRenderAccessor) renderState).wilder$setImpregnated(true);
        }
    }

    /**
     * Same marking as above, applied to the update path for non-living entities.
     */
    @Inject(
        method = "updateForNonLiving",
        at = @At("TAIL")
    )
    private void markImpregnatedNonLiving(
            ItemStackRenderState renderState,
            ItemStack stack,
            ItemDisplayContext ctx,
            Entity entity,
            CallbackInfo ci) {
        if (stack.has(WilderWildernessBound.IMPREGNATED)) {
            ((ImpregnatedRenderAccessor) renderState).wilder$setImpregnated(true);
        }
    }
}
