/*
 * Stores an impregnated flag on each item render state, resets it with the rest of the state, and
 * while it is set darkens the colour passed to submit.
 */
package com.elrarel.client.mixin;

import com.elrarel.client.ImpregnatedRenderAccessor;

import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStackRenderState.class)
public class ItemStackRenderStateMixin implements ImpregnatedRenderAccessor {

    @Unique private boolean wilder$impregnated = false;

    @Override public void wilder$setImpregnated(boolean value) { wilder$impregnated = value; }
    @Override public boolean wilder$isImpregnated() { return wilder$impregnated; }

    @Inject(method = "clear", at = @At("TAIL"))
    private void clearImpregnated(CallbackInfo ci) {
        // Without this reset, a reused render state would keep the flag from a previous stack.
        wilder$impregnated = false;
    }

    /**
     * Dims the red and blue channels of the color for impregnated items,
     * giving them a green cast.
     */
    @ModifyVariable(method = "submit", at = @At("HEAD"), ordinal = 2, argsOnly = true)
    private int tintGreenIfImpregnated(int color) {
        // ordinal 2 with argsOnly selects the third int argument of submit, and it is replaced at
        // HEAD before the method uses it.
        if (wilder$impregnated) {
            // Each channel is masked after shifting, so the sign bit of a negative colour does not
            // leak into alpha.
            int a = (color >> 24) & 0xFF;
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8)  & 0xFF;
            int b =  color        & 0xFF;
            // Example: red 255 becomes 200 and blue 100 becomes 78 by integer division, while
            // alpha and green stay, so 0xFFFFFFFF becomes 0xFFC8FFC8.
            r = r * 200 / 255;
            b = b * 200 / 255;
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
        return color;
    }
}
