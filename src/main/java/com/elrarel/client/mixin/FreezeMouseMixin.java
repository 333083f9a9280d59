/*
 * Stops the mouse turning the camera while the local player is frozen by cancelling turnPlayer
 * before it runs.
 */
package com.elrarel.client.mixin;

import com.elrarel.freeze.FreezableEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class FreezeMouseMixin {

    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    private void freeze$lockMouse(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // With no player, or while not frozen, the method runs as usual.
        if (mc.player != null && ((FreezableEntity) mc.player).wilder$getFreezeData().isFrozen()) {
            ci.cancel();
        }
    }
}
