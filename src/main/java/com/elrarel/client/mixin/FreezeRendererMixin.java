/*
 * Injects at the end of LivingEntityRenderer.extractRenderState, after vanilla has filled the
 * render state, and copies the entity's FreezeData into it through the FreezableRenderState
 * accessors. Because it runs last, a frozen entity's stored walk animation values overwrite the
 * live ones vanilla just wrote.
 */
package com.elrarel.client.mixin;

import com.elrarel.client.freeze.FreezableRenderState;
import com.elrarel.freeze.FreezableEntity;
import com.elrarel.freeze.FreezeData;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class FreezeRendererMixin {

    /**
     * Copies the entity's freeze state into its render state; while frozen, the walk animation is
     * the one synced when the freeze began.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void freeze$extractFrozenState(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        FreezeData data = ((FreezableEntity) entity).wilder$getFreezeData();
        ((FreezableRenderState) state).wilder$setFrozen(data.isFrozen());
        ((FreezableRenderState) state).wilder$setFreezeProgress(data.getFreezeProgress());
        // Unfrozen entities keep the walk values vanilla extracted; ClientTest checks that a
        // client speed of 0.25 survives until the freeze, and that the server-side values synced
        // at the freeze replace it afterwards.
        if (data.isFrozen()) {
            state.walkAnimationPos = data.getFrozenWalkAnimPos();
            state.walkAnimationSpeed = data.getFrozenWalkAnimSpeed();
        }
    }
}
