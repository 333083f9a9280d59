/*
 * Skips a mob's server-side AI step on any tick its freeze state reports frozen. It reaches that
 * state through the freezable cast.
 */
package com.elrarel.mixin;

import com.elrarel.freeze.FreezableEntity;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class FreezeMobMixin {

    @Inject(method = "serverAiStep", at = @At("HEAD"), cancellable = true)
    private void freeze$cancelMobAi(CallbackInfo ci) {
        if (((FreezableEntity) this).wilder$getFreezeData().isFrozen()) {
            ci.cancel();
        }
    }
}
