/*
 * Feeds the freeze meter from the surroundings at the end of each server-side living-entity tick.
 * Every 20 ticks, a nearby heat source removes half a point. Every 80 ticks, an entity under open
 * sky in a biome with base temperature below 0.2 and no heat nearby gains a quarter point. In rain
 * below 0.15 the gain is half a point, and worn leather armour reduces it. Client-side levels
 * return at once, so only the server moves the meter.
 */
package com.elrarel.mixin;

import com.elrarel.freeze.FreezableEntity;
import com.elrarel.freeze.FreezeData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class FreezeBiomeMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void freeze$snowyBiome(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.level().isClientSide()) return;

        if (!(self instanceof FreezableEntity freezable)) return;
        FreezeData data = freezable.wilder$getFreezeData();

        BlockPos pos = self.blockPosition();

        // Every 80th tick is also a 20th tick, so on those ticks heat both thaws and then, below,
        // blocks the cold gain.
        if (self.tickCount % 20 == 0 && wilder$isNearHeatSource(self.level(), pos)) {
            data.removeFreezePoints(0.5f);
        }

        if (self.tickCount % 80 != 0) return;

        Holder<Biome> biome = self.level().getBiome(pos);
        float temperature = biome.value().getBaseTemperature();

        if (temperature >= 0.2f) return;
        if (!self.level().canSeeSky(pos)) return;
        if (wilder$isNearHeatSource(self.level(), pos)) return;

        float points = 0.25f;

        if (self.level() instanceof ServerLevel serverLevel) {
            // Rain doubles the gain, but only in biomes colder than 0.15.
            if (serverLevel.isRaining() && temperature < 0.15f) {
                points = 0.5f;
            }
        }

        int leatherPieces = wilder$countLeatherArmor(self);
        if (leatherPieces > 0) {
            // Each leather piece removes 25%: two pieces in rain give 0.5 × 0.5 = 0.25, and a full
            // set of four gives 0, which the check below skips.
            points *= (1.0f - 0.25f * leatherPieces);
        }

        if (points > 0) {
            data.addFreezePoints(points);
        }
    }

    @Unique
    private static int wilder$countLeatherArmor(LivingEntity entity) {
        int count = 0;
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (stack.is(Items.LEATHER_HELMET) || stack.is(Items.LEATHER_CHESTPLATE) ||
                stack.is(Items.LEATHER_LEGGINGS) || stack.is(Items.LEATHER_BOOTS)) {
                count++;
            }
        }
        return count;
    }

    @Unique
    private static boolean wilder$isNearHeatSource(Level level, BlockPos center) {
        // Scans a 7 × 5 × 7 box of 245 blocks around the entity's block. Lit campfires, lit
        // furnace-type blocks, fire, soul fire, lava and magma blocks count, and the first hit
        // returns.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-3, -2, -3), center.offset(3, 2, 3))) {
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();

            if (block instanceof CampfireBlock && state.getValue(CampfireBlock.LIT)) return true;
            if (block instanceof AbstractFurnaceBlock && state.getValue(AbstractFurnaceBlock.LIT)) return true;
            if (block == Blocks.FIRE || block == Blocks.SOUL_FIRE || block == Blocks.LAVA || block == Blocks.MAGMA_BLOCK) return true;
        }
        return false;
    }
}
