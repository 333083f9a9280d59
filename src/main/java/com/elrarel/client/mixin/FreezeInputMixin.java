/*
 * Clears the local player's key presses at the start of each client tick while they are frozen.
 */
package com.elrarel.client.mixin;

import com.elrarel.freeze.FreezableEntity;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class FreezeInputMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void freeze$lockInput(CallbackInfo ci) {
        LocalPlayer self = (LocalPlayer) (Object) this;

        if (((FreezableEntity) self).wilder$getFreezeData().isFrozen()) {
            // Runs at HEAD, so the rest of the tick sees no pressed keys; it repeats on every
            // frozen tick.
            self.input.keyPresses = Input.EMPTY;
        }
    }
}
