/*
 * Tests the hollow log block by placing it at a fixed spot and having one player, three blocks
 * south, use items on its top face, break it with spiders nearby, save and reload its block
 * entity, and render it. The helpers placeLog, use and light all work on the same pos, so each
 * test calls placeLog before use or light reads the block. The block entity holds the contained
 * block state. The LIGHT_LEVEL property on the block state carries the glow, so assertions read
 * both.
 */
package com.elrarel;

import com.elrarel.block.HollowLogBlock;
import com.elrarel.block.HollowLogBlockEntity;
import com.elrarel.entity.VenomSpider;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static com.elrarel.WilderWildernessBound.HOLLOW_OAK_LOG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HollowLogTest extends ModStart {
    /**
     * Shared by every helper, so the log, each click and each light reading all refer to this one
     * block.
     */
    private final BlockPos pos = new BlockPos(0, 64, 0);
    /**
     * Made through ModStart.player, so the player is already added to the test's level when the
     * field is set.
     */
    private final Player player = player(0.5, 64, 3);

    private HollowLogBlockEntity placeLog() {
        // Flag 3 tells neighbours and clients about the change. The cast below relies on the
        // placed block creating a HollowLogBlockEntity at pos.
        level.setBlock(pos, HOLLOW_OAK_LOG.defaultBlockState(), 3);
        return (HollowLogBlockEntity) level.getBlockEntity(pos);
    }

    private void use(ItemStack stack) {
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        // The hit point (0.5, 65, 0.5) is the centre of the log's top face, with Direction.UP, so
        // the use is routed to the log at pos.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, pos));
    }

    private int light() {
        // Reads the light from the block state's property rather than from the block entity, so it
        // also checks that the entity pushes its change into the world.
        return level.getBlockState(pos).getValue(HollowLogBlock.LIGHT_LEVEL);
    }

    @Test
    void aBlockGoesInGlowsAndComesBack() {
        HollowLogBlockEntity log = placeLog();
        // A stack of two shows that insertion takes exactly one item, since one must remain
        // afterwards.
        ItemStack glowstone = new ItemStack(Items.GLOWSTONE, 2);
        use(glowstone);
        assertEquals(Blocks.GLOWSTONE.defaultBlockState(), log.getContainedBlock());
        assertEquals(1, glowstone.getCount());
        assertEquals(15, light());
        // Checks that the state's actual light emission follows LIGHT_LEVEL, not only the property
        // value.
        assertEquals(15, level.getBlockState(pos).getLightEmission());

        // An empty hand on a filled log takes the block back out, resets the light to 0 and puts a
        // glowstone item into inventory slot 0.
        use(ItemStack.EMPTY);
        assertNull(log.getContainedBlock());
        assertEquals(0, light());
        assertEquals(Items.GLOWSTONE, player.inventory.get(0).getItem());
    }

    @Test
    void onlyABlockItemGoesInAndAnEmptyHandTakesNothingFromAnEmptyLog() {
        HollowLogBlockEntity log = placeLog();
        use(ItemStack.EMPTY);
        // A snowball is not a block item, so it is refused just like the empty hand on an empty
        // log.
        use(new ItemStack(Items.SNOWBALL));
        assertNull(log.getContainedBlock());
        assertTrue(player.inventory.isEmpty());

        // In creative mode the block goes in but the held stack of one is not shrunk.
        player.setCreative(true);
        ItemStack glowstone = new ItemStack(Items.GLOWSTONE);
        use(glowstone);
        assertEquals(1, glowstone.getCount());
    }

    @Test
    void breakingTheLogTellsOnlyTheSpidersThatLiveInIt() {
        placeLog();
        // Distance alone does not decide. elsewhere is as close as home but names a different log,
        // and far names this log but stands 20 blocks away. Only home has its home cleared.
        VenomSpider home = spider(4, pos), elsewhere = spider(4, pos.above()), far = spider(20, pos);
        player.destroyBlock(pos);
        assertNull(home.getHomeLogPos());
        assertEquals(pos.above(), elsewhere.getHomeLogPos());
        assertEquals(pos, far.getHomeLogPos());
    }

    private VenomSpider spider(double x, BlockPos homeLog) {
        VenomSpider spider = WilderWildernessBound.VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL);
        spider.setPos(x, 64, 0);
        // The home is set before the spider is added to the level, so it is in place when the
        // break looks for spiders.
        spider.setHomeLogPos(homeLog);
        level.addFreshEntity(spider);
        return spider;
    }

    @Test
    void theHeldBlockIsSavedLoadedAndSentToClients() {
        HollowLogBlockEntity empty = placeLog();
        HollowLogBlockEntity loaded = new HollowLogBlockEntity(pos, HOLLOW_OAK_LOG.defaultBlockState());
        // A freshly placed, empty log saves a tag that loads back as no contained block.
        loaded.loadWithComponents(empty.saveWithoutMetadata(null));
        assertNull(loaded.getContainedBlock());

        empty.setContainedBlock(Blocks.LAVA.defaultBlockState());
        loaded.loadWithComponents(empty.saveWithoutMetadata(null));
        assertEquals(Blocks.LAVA.defaultBlockState(), loaded.getContainedBlock());
        // The client update tag must equal the saved tag, so clients receive the same contained
        // block that a reload would give.
        assertEquals(empty.saveWithoutMetadata(null), empty.getUpdateTag(null));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void theRendererDrawsTheHeldBlockShrunkInsideThePosePushAndPop() {
        HollowLogBlockEntity log = placeLog();
        // Raw types are needed because the provider map is keyed by block entity type and gives an
        // untyped provider.
        BlockEntityRenderer renderer = ((BlockEntityRendererProvider) BlockEntityRenderers.PROVIDERS.get(WilderWildernessBound.HOLLOW_LOG_BLOCK_ENTITY))
                .create(new BlockEntityRendererProvider.Context(new BlockModelResolver()));
        PoseStack poseStack = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(log, state, 0, Vec3.ZERO, null);
        renderer.submit(state, poseStack, collector, null);
        // An empty log submits nothing to the collector.
        assertTrue(collector.submitted.isEmpty());

        log.setContainedBlock(Blocks.GLOWSTONE.defaultBlockState());
        renderer.extractRenderState(log, state, 0, Vec3.ZERO, null);
        renderer.submit(state, poseStack, collector, null);
        assertEquals(new SubmitNodeCollector.Submitted(Blocks.GLOWSTONE.defaultBlockState(),
                new PoseStack.Pose(0.125f, 0.125f, 0.125f, 0.75f, 0.75f, 0.75f), 0), collector.submitted.get(0));
        // The stack is back to a fresh identity pose, so the renderer's push and pop were
        // balanced.
        assertEquals(new PoseStack().last(), poseStack.last());
    }
}
