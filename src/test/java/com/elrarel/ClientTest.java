/*
 * Client-side tests: a frozen local player loses movement input and mouse look and sees a Frozen
 * HUD label, venom poisons the heart icons, impregnated items are tinted, and a frozen entity
 * renders in its walk pose. Freezing happens on a server-side entity and reaches the client only
 * by copying synced entity data, so each frozen check follows a server tick, a data copy and a
 * client tick.
 */
package com.elrarel;

import com.elrarel.client.freeze.FreezableRenderState;
import com.elrarel.component.ImpregnatedLevel;
import com.elrarel.freeze.FreezableEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import static com.elrarel.WilderWildernessBound.VENOM_SPIDER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientTest extends ModStart {
    private final ClientLevel clientLevel = new ClientLevel();
    /**
     * Only the first input flag is set; freezing should replace this held state with Input.EMPTY.
     */
    private final Input forward = new Input(true, false, false, false, false, false, false);

    /**
     * Nine points reach the maximum FreezeTest shows for a player and exceed a venom spider's
     * three, so the server entity freezes on its tick; packAll copies every synced value and the
     * client tick applies them.
     */
    private static void freezeAndSync(LivingEntity server, LivingEntity client) {
        ((FreezableEntity) server).wilder$getFreezeData().addFreezePoints(9);
        server.tick();
        client.getEntityData().assignValues(server.getEntityData().packAll());
        client.tick();
    }

    /**
     * Runs a HUD extraction on a 320-wide surface and returns it so tests can inspect the recorded
     * text.
     */
    private GuiGraphicsExtractor hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320);
        new Hud().extractRenderState(graphics, null);
        return graphics;
    }

    @Test
    void aFrozenLocalPlayerSeesTheLabelAndLosesInputAndMouseLook() {
        LocalPlayer player = new LocalPlayer(clientLevel);
        Minecraft.getInstance().player = player;
        player.input.keyPresses = forward;
        player.tick();
        MouseHandler mouse = new MouseHandler();
        mouse.onMove(10, 0);
        mouse.update();
        // Ten units of horizontal mouse movement turn the unfrozen player by 10 degrees.
        assertEquals(10.0f, player.getYRot());
        assertTrue(hud().drawn.isEmpty());
        assertEquals(forward, player.input.keyPresses);

        // A separate server player is frozen and its data is pushed onto the local player.
        freezeAndSync(player(0, 64, 0), player);
        player.tick();
        assertEquals(Input.EMPTY, player.input.keyPresses);
        GuiGraphicsExtractor.DrawnText label = hud().drawn.get(0);
        assertEquals("Frozen", label.text().getString());
        // The label is drawn at x (320 - 36) / 2 = 142, y 32, in colour 0xFF55FFFF with a shadow.
        assertEquals(new GuiGraphicsExtractor.DrawnText(label.text(), (320 - 36) / 2, 32, 0xFF55FFFF, true), label);

        mouse.onMove(25, 8);
        mouse.update();
        // Movement made while frozen is dropped, not deferred: yaw stays 10, and after thawing
        // only the new -5 applies.
        assertEquals(10.0f, player.getYRot());
        // Syncing a fresh, unfrozen player's data thaws the local player.
        player.getEntityData().assignValues(player(0, 64, 0).getEntityData().packAll());
        player.tick();
        mouse.onMove(-5, 4);
        mouse.update();
        assertEquals(5.0f, player.getYRot());
        assertEquals(4.0f, player.getXRot());
        Minecraft.getInstance().player = null;
        // With no local player set, the HUD draws no label.
        assertTrue(hud().drawn.isEmpty());
    }

    @Test
    void venomPoisonsTheHearts() {
        LocalPlayer player = new LocalPlayer(clientLevel);
        assertEquals(Hud.HeartType.NORMAL, Hud.HeartType.forPlayer(player));
        player.addEffect(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(WilderWildernessBound.VENOM), 100, 0));
        assertEquals(Hud.HeartType.POISONED, Hud.HeartType.forPlayer(player));
    }

    private int submittedColor(ItemStackRenderState state) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        state.submit(new PoseStack(), collector, 0, 0, 0xFFFFFFFF);
        return collector.submitted.get(0).color();
    }

    @Test
    void impregnatedItemsAreTintedGreenUntilTheStateIsCleared() {
        ItemStack dagger = new ItemStack(WilderWildernessBound.DAGGER);
        ItemStackRenderState state = new ItemStackRenderState();
        new ItemModelResolver().updateForLiving(state, dagger, ItemDisplayContext.NONE, null);
        assertEquals(0xFFFFFFFF, submittedColor(state));
        dagger.set(WilderWildernessBound.IMPREGNATED, new ImpregnatedLevel(1));
        new ItemModelResolver().updateForNonLiving(state, dagger, ItemDisplayContext.NONE, null);
        // Impregnation level 1 tints with 0xFFC8FFC8, and clearing the render state returns the
        // default white.
        assertEquals(0xFFC8FFC8, submittedColor(state));
        state.clear();
        assertEquals(0xFFFFFFFF, submittedColor(state));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void aFrozenEntityIsRenderedFrozenInTheWalkPoseItFroze() {
        LivingEntity server = VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL), client = VENOM_SPIDER.create(clientLevel, EntitySpawnReason.NATURAL);
        // Server and client walk speeds differ so the test can tell which one reaches the render
        // state.
        server.walkAnimation.update(1, 0.5f);
        client.walkAnimation.update(1, 0.25f);
        LivingEntityRenderer renderer = EntityRendererRegistry.PROVIDERS.get(VENOM_SPIDER).create(new EntityRendererProvider.Context());
        LivingEntityRenderState state = (LivingEntityRenderState) renderer.createRenderState();
        renderer.extractRenderState(client, state, 0);
        assertFalse(((FreezableRenderState) state).wilder$isFrozen());
        assertEquals(0.25f, state.walkAnimationSpeed);

        freezeAndSync(server, client);
        renderer.extractRenderState(client, state, 0);
        assertTrue(((FreezableRenderState) state).wilder$isFrozen());
        // A full freeze renders with progress 1.0 and the server's walk values instead of the
        // client's own 0.25 speed.
        assertEquals(1.0f, ((FreezableRenderState) state).wilder$getFreezeProgress());
        assertEquals(server.walkAnimation.speed(), state.walkAnimationSpeed);
        assertEquals(server.walkAnimation.position(), state.walkAnimationPos);
    }
}
