/*
 * Adds freeze fields to every living-entity render state and exposes them through
 * FreezableRenderState, so renderers can cast the state and read them. A new state starts unfrozen
 * with progress 0.
 */
package com.elrarel.client.mixin;

import com.elrarel.client.freeze.FreezableRenderState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public class FreezeRenderStateMixin implements FreezableRenderState {

    @Unique
    private boolean wilder$frozen = false;

    @Unique
    private float wilder$freezeProgress = 0.0f;

    @Override
    public boolean wilder$isFrozen() {
        return wilder$frozen;
    }

    @Override
    public void wilder$setFrozen(boolean frozen) {
        this.wilder$frozen = frozen;
    }

    @Override
    public float wilder$getFreezeProgress() {
        return wilder$freezeProgress;
    }

    @Override
    public void wilder$setFreezeProgress(float progress) {
        this.wilder$freezeProgress = progress;
    }
}
