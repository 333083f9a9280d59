/*
 * Tests the venom spider by ticking the level: it walks to oak logs, burrows in, hollows logs from
 * inside and moves its home up the chain. It leaves when its log is broken or it gains a target,
 * stays angry for a set time, and saves its state. The file also checks its spawn entry and
 * renderer. spiderInHollowLog skips the walk by placing a hollow log at log and calling enterLog
 * directly. tick advances the whole level, so burrowing and digging happen only through the
 * spider's own goals.
 */
package com.elrarel;

import com.elrarel.effect.VenomEffect;
import com.elrarel.entity.VenomSpider;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

import static com.elrarel.WilderWildernessBound.HOLLOW_OAK_LOG;
import static com.elrarel.WilderWildernessBound.VENOM_SPIDER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VenomSpiderTest extends ModStart {
    /**
     * Every test's first log sits here, and the other blocks are placed as offsets from it.
     */
    private final BlockPos log = new BlockPos(0, 64, 0);

    private VenomSpider spider(double x, double y, double z) {
        VenomSpider spider = VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL);
        spider.setPos(x, y, z);
        level.addFreshEntity(spider);
        return spider;
    }

    /**
     * Each call advances the whole level by one tick, so spider goals and timers run as in play.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    private void place(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) {
            level.setBlock(pos, block.defaultBlockState(), 3);
        }
    }

    private VenomSpider spiderInHollowLog() {
        place(HOLLOW_OAK_LOG, log);
        // enterLog is called right after spawning, so the spider starts inside the hollow log
        // without walking there.
        VenomSpider spider = spider(0, 0, 0);
        spider.enterLog(log);
        return spider;
    }

    @Test
    void aSpiderBurrowsIntoAColumnOfLogsAndHollowsItFromInside() {
        // A row of grass from x -5 to 5 gives the spider ground to walk from x 4.5 to the log.
        for (int x = -5; x <= 5; x++) {
            place(Blocks.GRASS_BLOCK, new BlockPos(x, 63, 0));
        }
        place(Blocks.OAK_LOG, log.above(), log.offset(0, 2, 0));
        // The bottom log lies along the X axis, to check that hollowing keeps the axis.
        level.setBlock(log, Blocks.OAK_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), 3);
        VenomSpider spider = spider(4.5, 64, 0.5);
        tick(450);
        assertTrue(level.getBlockState(log).is(HOLLOW_OAK_LOG));
        assertEquals(Direction.Axis.X, level.getBlockState(log).getValue(RotatedPillarBlock.AXIS));
        assertTrue(level.getBlockState(log.above()).is(HOLLOW_OAK_LOG));
        assertTrue(level.getBlockState(log.offset(0, 2, 0)).is(HOLLOW_OAK_LOG));
        // After 450 ticks all three logs are hollow, and the home has climbed to the top log at y
        // 66.
        assertEquals(log.offset(0, 2, 0), spider.getHomeLogPos());
        assertTrue(spider.isInsideLog() && spider.noPhysics && spider.isNoGravity());
        // The spider sits 0.1 above the bottom of its top log.
        assertEquals(66.1, spider.getY(), 1e-9);
        // Inside a log, the spider refuses a hit from venom damage.
        assertFalse(spider.hurtServer(level, level.damageSources().source(VenomEffect.VENOM_DAMAGE), 1));

        // A fourth log placed above the hollowed column is still plain oak after 120 more ticks.
        place(Blocks.OAK_LOG, log.offset(0, 3, 0));
        tick(120);
        assertTrue(level.getBlockState(log.offset(0, 3, 0)).is(Blocks.OAK_LOG));
    }

    @Test
    void fromInsideItDigsUpThenNorthFirstAndStopsAfterFive() {
        // Logs lie below, north, above, and above-south of the start. A row of five more runs
        // north at y 65, from z -1 to -5.
        place(Blocks.OAK_LOG, log.below(), log.relative(Direction.NORTH), log.above(), log.offset(0, 1, 1));
        for (int i = 1; i <= 5; i++) {
            place(Blocks.OAK_LOG, log.offset(0, 1, -i));
        }
        VenomSpider spider = spiderInHollowLog();
        tick(620);
        // The spider digs up first, then north, leaving below, north and south alone. It hollows
        // the log above and z -1 to -4, five logs, so the home ends at z -4 and z -5 stays oak.
        assertEquals(log.offset(0, 1, -4), spider.getHomeLogPos());
        for (BlockPos left : new BlockPos[]{log.offset(0, 1, -5), log.below(), log.relative(Direction.NORTH), log.offset(0, 1, 1)}) {
            assertTrue(level.getBlockState(left).is(Blocks.OAK_LOG));
        }
    }

    @Test
    void itsAttributesSizeGoalsAndBite() {
        place(Blocks.GRASS_BLOCK, log.below());
        Player player = player(1, 64, 0);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(WilderWildernessBound.VENOM_SPIDER_SPAWN_EGG, 2));
        // The spawn egg is used on top of the grass, aimed at the bottom centre of log.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(log.getBottomCenter(), Direction.UP, log.below()));
        // Index 0 is the player, added first, so the spider from the egg is at index 1.
        VenomSpider spider = (VenomSpider) level.entities.get(1);
        assertEquals(0, log.getBottomCenter().distanceTo(spider.position()));
        // One egg of the stack of two is used.
        assertEquals(1, player.getItemBySlot(EquipmentSlot.MAINHAND).getCount());
        assertEquals(4.0, spider.getMaxHealth());
        assertEquals(0.35, spider.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(16.0, spider.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(0.7f, spider.getBbWidth());
        assertEquals(0.45f, spider.getBbHeight());
        assertEquals(6, spider.goalSelector.getGoals().size());
        // The burrow goal is third in the goal list, after two other goals.
        assertTrue(spider.goalSelector.getGoals().get(2) instanceof VenomSpider.BurrowIntoLogGoal);
        assertEquals(2, spider.targetSelector.getGoals().size());

        assertTrue(spider.doHurtTarget(level, player));
        // The bite leaves the player at 19 health and applies venom for 200 ticks.
        assertEquals(19.0f, player.getHealth());
        assertEquals(200, player.getEffect(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(WilderWildernessBound.VENOM)).getDuration());
    }

    @Test
    void breakingItsHomeMakesItLeaveAndTurnOnTheNearestPlayerFor600Ticks() {
        VenomSpider spider = spiderInHollowLog();
        Player player = player(5, 64, 0);
        player.destroyBlock(log);
        assertFalse(spider.isInsideLog() || spider.noPhysics || spider.isNoGravity());
        // On leaving, the spider stands at the bottom centre of the block above its broken log and
        // has its physics and gravity back.
        assertEquals(log.above().getBottomCenter().distanceTo(spider.position()), 0, 1e-9);
        assertEquals(player, spider.getTarget());
        // The anger lasts 600 ticks: it still holds after 599 and ends at the 600th.
        level.gameTime += 599;
        assertTrue(spider.isAngry());
        level.gameTime++;
        assertFalse(spider.isAngry());
    }

    @Test
    void withNoPlayerNearItOnlyLeavesAndATargetAlsoMakesItLeave() {
        VenomSpider spider = spiderInHollowLog();
        // No player is near enough, so the spider leaves but takes no target and gets no anger.
        player(0, 64, 20).destroyBlock(log);
        assertFalse(spider.isInsideLog());
        assertNull(spider.getTarget());
        assertFalse(spider.isAngry());

        VenomSpider hiding = spiderInHollowLog();
        // This log is placed after the spider has entered, so its log is no longer the top one.
        // Taking a target still makes it leave, at y 66, the top of the log above.
        place(Blocks.OAK_LOG, log.above());
        hiding.setTarget(player(2, 64, 0));
        assertFalse(hiding.isInsideLog());
        assertEquals(66, hiding.getY());
    }

    @Test
    void anAngrySpiderDoesNotBurrowAndOneWhoseLogIsBrokenMidBurrowComesOut() {
        place(Blocks.OAK_LOG, log);
        place(Blocks.GRASS_BLOCK, new BlockPos(1, 63, 0));
        VenomSpider spider = spider(1.5, 64, 0.5);
        // The anger end time of 1000 is past the 20 ticks run here, so an angry spider stays out
        // of the adjacent log.
        spider.setPersistentAngerEndTime(1000);
        tick(20);
        assertFalse(spider.isInsideLog());
        spider.setPersistentAngerEndTime(0);
        tick(20);
        assertTrue(spider.isInsideLog());
        // The log is removed after the spider entered, and a single tick is enough for it to come
        // out.
        place(Blocks.AIR, log);
        tick(1);
        assertFalse(spider.isInsideLog() || spider.noPhysics);
    }

    @Test
    void itsHomeBurrowAndAngerAreSavedAndLoaded() {
        place(Blocks.OAK_LOG, log.above());
        VenomSpider spider = spiderInHollowLog();
        // 100 ticks let the spider hollow the log above, so the saved total is 1 and the home is
        // log.above().
        tick(100);
        spider.setPersistentAngerEndTime(500);
        CompoundTag tag = new CompoundTag(), again = new CompoundTag();
        spider.saveWithoutId(new ValueOutput(tag));
        VenomSpider loaded = spider(0, 0, 0);
        // Loading into a separate spider must bring back the home, the inside-log state with its
        // physics flags, the hollowed count and the anger end time.
        loaded.load(new ValueInput(tag));
        assertEquals(log.above(), loaded.getHomeLogPos());
        assertTrue(loaded.isInsideLog() && loaded.noPhysics && loaded.isNoGravity());
        loaded.saveWithoutId(new ValueOutput(again));
        assertEquals(1, again.get("TotalHollowed"));
        assertTrue(loaded.isAngry());
    }

    @Test
    void itSpawnsInForestsAndTaigasOnly() {
        BiomeModifications.Spawn spawn = BiomeModifications.SPAWNS.stream().filter(s -> s.type() == VENOM_SPIDER).findFirst().orElseThrow();
        // The spawn is in the CREATURE category with weight 15, in groups of 1 to 3.
        assertEquals(new BiomeModifications.Spawn(spawn.selector(), MobCategory.CREATURE, VENOM_SPIDER, 15, 1, 3), spawn);
        for (String biome : new String[]{"forest", "taiga", "crimson_forest", "warped_forest", "plains"}) {
            ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(biome));
            // The selector accepts every listed forest and taiga biome and rejects plains.
            assertEquals(!biome.equals("plains"), spawn.selector().test(new BiomeSelectionContext(key)));
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void itIsDrawnAtHalfScaleWithItsTexture() {
        LivingEntityRenderer renderer = EntityRendererRegistry.PROVIDERS.get(VENOM_SPIDER).create(new EntityRendererProvider.Context());
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(renderer.createRenderState(), new PoseStack(), collector, null);
        // The renderer submits its texture identifier as the model.
        Identifier texture = (Identifier) collector.submitted.get(0).model();
        assertEquals(new PoseStack.Pose(0, 0, 0, 0.5f, 0.5f, 0.5f), collector.submitted.get(0).pose());
        // The texture path must resolve to a resource on the classpath under
        // assets/namespace/path.
        assertNotNull(getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()));
    }
}
