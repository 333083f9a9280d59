/*
 * Makes the HUD draw poisoned hearts while the player has the venom effect. It intercepts the
 * heart-type choice at its start and, when venom is active, returns the POISONED constant, so the
 * vanilla choice is skipped.
 */
package com.elrarel.client.mixin;

import com.elrarel.WilderWildernessBound;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.client.gui.Hud$HeartType")
public class HeartTypeMixin {

    @Inject(method = "forPlayer", at = @At("HEAD"), cancellable = true)
    private static void onForPlayer(Player player, CallbackInfoReturnable cir) {
        // The effect is wrapped as a registry holder because hasEffect takes a holder.
        if (player.hasEffect(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(WilderWildernessBound.VENOM))) {
            try {
                // The enum is looked up by name through reflection on each call where venom is
                // active.
                Class<? extends Enum> heartTypeClass = (Class<? extends Enum>)
                    Class.forName("net.minecraft.client.gui.Hud$HeartType");
                Object poisoned = Enum.valueOf(heartTypeClass, "POISONED");
                cir.setReturnValue(poisoned);
            } catch (ClassNotFoundException ignored) {
                // HeartType is looked up by name; if it is missing, keep the vanilla heart type
            }
        }
    }
}
