/*
 * Server-side tests of the freeze mechanic in each entity's FreezeData: points build from cold
 * biomes, rain and powder snow, are cut by leather and a roof, go negative near lit heat, fire,
 * lava and in the Nether, and freeze the entity at its maximum. Tests set the level's biome
 * temperature and rain, tick a pinned player and read points, frozen state, health and motion.
 */
package com.elrarel;

import com.elrarel.freeze.FreezableEntity;
import com.elrarel.freeze.FreezeData;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FreezeTest extends ModStart {
    private final BlockPos feet = new BlockPos(0, 64, 0);

    private static FreezeData data(LivingEntity entity) {
        return ((FreezableEntity) entity).wilder$getFreezeData();
    }

    /**
     * Centred in block (0, 64, 0) with gravity off, so the player stays at feet for a whole run.
     */
    private Player still(Level in) {
        Player player = new Player(in);
        player.setPos(0.5, 64, 0.5);
        player.setNoGravity(true);
        return player;
    }

    private static void tick(LivingEntity entity, int ticks) {
        for (int i = 0; i < ticks; i++) {
            entity.tick();
        }
    }

    /**
     * Returns points after 80 ticks, negative when heat thaws. Armour fills values()[5 - i],
     * pairing the helmet with index 5 down to boots at 2, so leather = 2 means helmet and
     * chestplate.
     */
    private float gainIn80Ticks(float temperature, boolean raining, int leather) {
        level.biome = Holder.direct(new Biome(temperature));
        level.raining = raining;
        Player player = still(level);
        Item[] pieces = {Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS};
        for (int i = 0; i < leather; i++) {
            player.setItemSlot(EquipmentSlot.values()[5 - i], new ItemStack(pieces[i]));
        }
        tick(player, 80);
        return data(player).getFreezePoints();
    }

    @Test
    void aPlayerInTheColdFreezesIsHeldIsHurtAndThaws() {
        level.biome = Holder.direct(new Biome(0.0f));
        level.raining = true;
        Player player = still(level);
        // The expected 8.5 of 9 points fits seventeen completed 80-tick steps of 0.5; ticksFrozen
        // scales points to 140: (int)(8.5f / 9 * 140) = 132.
        tick(player, 1439);
        assertFalse(data(player).isFrozen());
        assertEquals((int) (8.5f / 9 * 140), player.getTicksFrozen());
        // Tick 1440 completes the eighteenth step, reaching 9 and freezing, with ticksFrozen then
        // 150.
        tick(player, 1);
        assertTrue(data(player).isFrozen());
        assertEquals(150, player.getTicksFrozen());
        tick(player, 79);
        assertEquals(20.0f, player.getHealth());
        tick(player, 1);
        // The first damage lands 80 ticks into the freeze, the next 20 ticks later.
        assertEquals(19.0f, player.getHealth());
        tick(player, 20);
        assertEquals(18.0f, player.getHealth());
        assertTrue(data(player).isFrozen());
        tick(player, 1);
        // The freeze ends on its 101st tick and points drop to 0 although the cold remains.
        assertFalse(data(player).isFrozen());
        assertEquals(0.0f, data(player).getFreezePoints());
    }

    @Test
    void coldGainsByRainLeatherRoofAndTemperature() {
        // Per 80 ticks: 0.25 in cold; rain doubles it below 0.15 but not at 0.15; two leather
        // pieces halve it, four stop it; 0.2 is too warm.
        assertEquals(0.25f, gainIn80Ticks(0.19f, false, 0));
        assertEquals(0.5f, gainIn80Ticks(0.14f, true, 0));
        assertEquals(0.25f, gainIn80Ticks(0.15f, true, 0));
        assertEquals(0.125f, gainIn80Ticks(0.0f, false, 2));
        assertEquals(0.0f, gainIn80Ticks(0.0f, false, 4));
        assertEquals(0.0f, gainIn80Ticks(0.2f, false, 0));
        // A block five above the feet acts as a roof and stops the gain.
        level.setBlock(feet.offset(0, 5, 0), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        assertEquals(0.0f, gainIn80Ticks(0.0f, false, 0));
    }

    @Test
    void heatStopsTheColdAndThawsWhileFarOrUnlitHeatDoesNot() {
        level.setBlock(feet.offset(3, 2, -3), Blocks.FURNACE.defaultBlockState().setValue(AbstractFurnaceBlock.LIT, true), 3);
        // A lit furnace at offset (3, 2, -3) cancels the cold and thaws 2 points per 80 ticks.
        assertEquals(-2.0f, gainIn80Ticks(0.0f, true, 0));
        level.setBlock(feet.offset(3, 2, -3), Blocks.AIR.defaultBlockState(), 3);
        level.setBlock(feet.offset(4, 0, 0), Blocks.FURNACE.defaultBlockState().setValue(AbstractFurnaceBlock.LIT, true), 3);
        level.setBlock(feet.offset(0, 0, 2), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false), 3);
        // A lit furnace four blocks east and an unlit campfire two south leave the rainy-cold rate
        // of 0.5.
        assertEquals(0.5f, gainIn80Ticks(0.0f, true, 0));
    }

    @Test
    void powderSnowFreezesWhileFireLavaFireDamageAndTheNetherThaw() {
        level.setBlock(feet, Blocks.POWDER_SNOW.defaultBlockState(), 3);
        Player player = still(level);
        tick(player, 20);
        // Powder snow at the feet gives 1 point in 20 ticks.
        assertEquals(1.0f, data(player).getFreezePoints());

        data(player).addFreezePoints(20);
        player.setRemainingFireTicks(5);
        tick(player, 1);
        // One burning tick sets points to -3 whatever was stored and ends the freeze.
        assertEquals(-3.0f, data(player).getFreezePoints());
        assertFalse(data(player).isFrozen());
        player.setRemainingFireTicks(0);

        level.setBlock(feet, Blocks.LAVA.defaultBlockState(), 3);
        data(player).addFreezePoints(5);
        tick(player, 1);
        assertEquals(-3.0f, data(player).getFreezePoints());

        data(player).addFreezePoints(8);
        // Fire damage alone also sets points back to -3.
        player.hurt(level.damageSources().source("in_fire", null, null), 1);
        assertEquals(-3.0f, data(player).getFreezePoints());

        Player inNether = still(new ServerLevel(Level.NETHER));
        data(inNether).addFreezePoints(5);
        tick(inNether, 20);
        // In the Nether, 5 points fall to 3 over 20 ticks.
        assertEquals(3.0f, data(inNether).getFreezePoints());
    }

    @Test
    void frostResistanceTheDragonAndTheWitherAreImmuneAndTheMaximumFollowsSize() {
        Player resistant = still(level);
        resistant.addEffect(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(WilderWildernessBound.FROST_RESISTANCE), 100, 0));
        LivingEntity dragon = EntityType.ENDER_DRAGON.create(level, EntitySpawnReason.NATURAL);
        LivingEntity wither = EntityType.WITHER.create(level, EntitySpawnReason.NATURAL);
        for (LivingEntity entity : new LivingEntity[]{resistant, dragon, wither}) {
            // Even 60 points are wiped on the next tick for these three.
            data(entity).addFreezePoints(60);
            entity.tick();
            assertEquals(0.0f, data(entity).getFreezePoints());
            assertFalse(data(entity).isFrozen());
        }
        assertEquals(9, FreezeData.computeMaxFreezePoints(resistant));
        assertEquals(3, FreezeData.computeMaxFreezePoints(WilderWildernessBound.VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL)));
        // The maximum depends on the entity: 9 for a player, 3 for a venom spider, 50 for the
        // dragon.
        assertEquals(50, FreezeData.computeMaxFreezePoints(dragon));
    }

    @Test
    void aFrozenEntityIsStoppedAndLocked() {
        level.setBlock(feet, Blocks.POWDER_SNOW.defaultBlockState(), 3);
        Player player = still(level), target = still(level);
        player.setYRot(135);
        player.setXRot(-20);
        player.setYHeadRot(140);
        player.yBodyRot = 130;
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(WilderWildernessBound.DAGGER));
        // At 1 point per 20 ticks of powder snow the player reaches 9 at tick 180, cancelling the
        // use started at 179.
        tick(player, 179);
        player.startUsingItem(InteractionHand.MAIN_HAND);
        tick(player, 2);
        assertFalse(player.isUsingItem());
        player.setYRot(90);
        player.setDeltaMovement(1, 0, 1);
        player.setNoGravity(false);
        player.setJumping(true);
        player.setOnGround(true);
        tick(player, 1);
        // Rotations stay at their pre-freeze values despite setYRot(90), and horizontal motion and
        // the jump are zeroed.
        assertEquals(135.0f, player.getYRot());
        assertEquals(-20.0f, player.getXRot());
        assertEquals(140.0f, player.getYHeadRot());
        assertEquals(130.0f, player.yBodyRot);
        assertEquals(0.0, player.getDeltaMovement().x);
        assertEquals(0.0, player.getDeltaMovement().y);
        player.setOnGround(false);
        tick(player, 1);
        // Gravity still acts: one airborne tick gives the -0.08 fall after 0.98 drag.
        assertEquals(-0.08 * 0.98, player.getDeltaMovement().y, 1e-9);
        assertFalse(player.swing(InteractionHand.MAIN_HAND));
        player.attack(target);
        player.hurt(level.damageSources().source("in_fire", null, null), 0);
        assertEquals(20.0f, target.getHealth());
        // A frozen player cannot swing, deals no damage and its hurtTime stays 0.
        assertEquals(0, player.hurtTime);

        Mob spider = WilderWildernessBound.VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL);
        spider.setNoGravity(true);
        data(spider).addFreezePoints(9);
        spider.getNavigation().moveTo(10, 0, 0, 1);
        tick(spider, 2);
        // Nine points exceed the spider's maximum of 3, so navigation cannot move it from x 0.
        assertEquals(0.0, spider.getX());
    }

    @Test
    void freezePointsAreSavedAndSyncedToClients() {
        Mob spider = WilderWildernessBound.VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL);
        tick(spider, 1);
        data(spider).addFreezePoints(4);
        tick(spider, 1);
        CompoundTag tag = new CompoundTag();
        spider.saveWithoutId(new ValueOutput(tag));
        Mob loaded = WilderWildernessBound.VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL);
        // Four points, above the maximum of 3, freeze the spider and survive a save and load.
        loaded.load(new ValueInput(tag));
        assertTrue(data(loaded).isFrozen());

        Mob client = WilderWildernessBound.VENOM_SPIDER.create(new ClientLevel(), EntitySpawnReason.NATURAL);
        client.getEntityData().assignValues(spider.getEntityData().packAll());
        client.tick();
        assertTrue(data(client).isFrozen());
        // Synced data carries the 4 points as stored, and the client derives the same maximum.
        assertEquals(4.0f, data(client).getFreezePoints());
        assertEquals(3, data(client).getMaxFreezePoints());
    }
}
