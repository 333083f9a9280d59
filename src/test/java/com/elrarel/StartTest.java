/*
 * Checks what starting the mod leaves in the game: the mod's blocks and their items, effect and
 * potion registries, the spider's default attributes and the contents of two creative tabs. It
 * also checks that the mixin interface is woven into Player and that the client hooks registered a
 * tint and renderers. Every check reads global registries filled once by ModStart's BeforeAll.
 */
package com.elrarel;

import com.elrarel.block.HollowLogBlock;
import com.elrarel.block.BitBlock;
import com.elrarel.freeze.FreezableEntity;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends ModStart {

    @Test
    void onInitializeRegistersTheModsContentAndTabs() {
        // Keeping only entries in the mod's namespace leaves out vanilla blocks.
        List<Block> blocks = BuiltInRegistries.BLOCK.entries().entrySet().stream()
                .filter(e -> e.getKey().namespace().equals(WilderWildernessBound.MOD_ID)).map(e -> e.getValue()).toList();
        // The counts are 24 hollow logs and 12 bit blocks.
        assertEquals(24, blocks.stream().filter(b -> b instanceof HollowLogBlock).count());
        assertEquals(12, blocks.stream().filter(b -> b instanceof BitBlock).count());
        assertTrue(blocks.contains(WilderWildernessBound.GRASS_SLAB));
        // Each mod block's item must be a BlockItem pointing back to that same block. A block
        // whose item is not a BlockItem fails with a ClassCastException.
        blocks.forEach(b -> assertEquals(b, ((BlockItem) b.asItem()).getBlock()));
        assertEquals(2, BuiltInRegistries.MOB_EFFECT.entries().size());
        assertEquals(5, BuiltInRegistries.POTION.entries().size());
        // The venom spider's default maximum health is 4.0.
        assertEquals(4.0, AttributeSupplier.DEFAULTS.get(WilderWildernessBound.VENOM_SPIDER).values().get(Attributes.MAX_HEALTH));

        List<Item> building = CreativeModeTabs.BUILDING_BLOCKS.buildContents().stream().map(ItemStack::getItem).toList();
        // The building tab holds 37 stacks in order: the grass slab first, the hollow oak log
        // second and the poplar bit last, at index 36.
        assertEquals(37, building.size());
        assertEquals(WilderWildernessBound.GRASS_SLAB_ITEM, building.get(0));
        assertEquals(WilderWildernessBound.HOLLOW_OAK_LOG.asItem(), building.get(1));
        assertEquals(WilderWildernessBound.POPLAR_BIT.asItem(), building.get(36));
        // The combat tab holds exactly these four items in this order.
        assertEquals(List.of(WilderWildernessBound.DAGGER, WilderWildernessBound.FANG, WilderWildernessBound.VENOM_SACK,
                WilderWildernessBound.VENOM_SPIDER_SPAWN_EGG), CreativeModeTabs.COMBAT.buildContents().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void loaderWeavesTheMixinsAndRunsTheClientEntrypoint() {
        // A plain Player counting as a FreezableEntity shows the mixin was applied.
        assertInstanceOf(FreezableEntity.class, player(0, 64, 0));
        // The grass slab is tinted with the grass block's tint source alone.
        assertEquals(List.of(BlockTintSources.grassBlock()), BlockColorRegistry.TINTS.get(WilderWildernessBound.GRASS_SLAB));
        assertTrue(EntityRendererRegistry.PROVIDERS.containsKey(WilderWildernessBound.VENOM_SPIDER));
        assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(WilderWildernessBound.HOLLOW_LOG_BLOCK_ENTITY));
    }
}
