/*
 * Cancels a player's attack call at its start on any tick the player's freeze state reports
 * frozen.
 */
package com.elrarel.mixin;

import com.elrarel.freeze.FreezableEntity;
import com.elrarel.freeze.FreezeData;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class FreezePlayerMixin {

    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void freeze$cancelAttack(Entity target, CallbackInfo ci) {
        // The freeze state comes from the freezable cast on the player.
        FreezeData data = ((FreezableEntity) this).wilder$getFreezeData();
        if (data.isFrozen()) {
            ci.cancel();
        }
    }
}
