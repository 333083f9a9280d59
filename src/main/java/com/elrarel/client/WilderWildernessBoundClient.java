/*
 * Registers client-side visuals at client start: a grass tint for the grass slab, the venom
 * spider's entity renderer, and the hollow log block entity renderer.
 */
package com.elrarel.client;

import com.elrarel.WilderWildernessBound;
import com.elrarel.client.renderer.HollowLogBlockEntityRenderer;
import com.elrarel.client.renderer.VenomSpiderRenderer;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.Block;

public class WilderWildernessBoundClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Uses the same tint source as grass blocks, so the slab follows the biome grass colour.
        BlockColorRegistry.register(
            List.of(BlockTintSources.grassBlock()),
            new Block[]{WilderWildernessBound.GRASS_SLAB});
        EntityRendererRegistry.register(
            WilderWildernessBound.VENOM_SPIDER,
            VenomSpiderRenderer::new);
        // The constructor reference serves as the factory that builds the renderer from its
        // context.
        BlockEntityRenderers.register(
            WilderWildernessBound.HOLLOW_LOG_BLOCK_ENTITY,
            HollowLogBlockEntityRenderer::new);
    }
}
