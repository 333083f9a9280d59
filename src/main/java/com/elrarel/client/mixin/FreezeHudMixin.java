/*
 * Draws a centred "frozen" label near the top of the HUD while the local player is frozen. It runs
 * after vanilla HUD extraction and reads the freeze data by casting the player to FreezableEntity.
 * It draws nothing while no player exists.
 */
package com.elrarel.client.mixin;

import com.elrarel.freeze.FreezableEntity;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public abstract class FreezeHudMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void freeze$renderFrozenIndicator(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        if (((FreezableEntity) mc.player).wilder$getFreezeData().isFrozen()) {
            Component text = Component.translatable("effect.wilder-wilderness-bound.frozen");
            int width = mc.font.width(text);
            int screenWidth = graphics.guiWidth();
            // Centring example: a 320-wide screen and 60-wide text give x = 130.
            int x = (screenWidth - width) / 2;
            int y = 32;
            // The colour is ARGB with full alpha, and the final true draws the text with a shadow.
            graphics.text(mc.font, text, x, y, 0xFF55FFFF, true);
        }
    }
}
