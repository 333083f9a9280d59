/*
 * Checks snowlogging on the grass slab. Before each test a player places the slab on a grass
 * block, with rain on and a biome temperature of 0. A precipitation tick then sets SNOWLOGGED, and
 * breaking the block drops a snowball only if the slab was logged. The tests change the raining
 * flag and the biome directly on the level to switch snowfall off.
 */
package com.elrarel;

import com.elrarel.block.SnowloggableBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.elrarel.WilderWildernessBound.GRASS_SLAB;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SnowloggingTest extends ModStart {
    private final BlockPos pos = new BlockPos(2, 64, 2);
    private final Player player = player(2.5, 64, 5);

    @BeforeEach
    void placeSlabOnGround() {
        // A grass block below gives the slab a face to be placed on. Clicking its top face at
        // (2.5, 64, 2.5) puts the slab at pos.
        level.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(WilderWildernessBound.GRASS_SLAB_ITEM));
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(2.5, 64, 2.5), Direction.UP, pos.below()));
        // Rain together with a biome at temperature 0.0 is the setup in which one precipitation
        // tick logs the slab.
        level.raining = true;
        level.biome = Holder.direct(new Biome(0.0f));
    }

    private boolean snowlogged() {
        return level.getBlockState(pos).getValue(SnowloggableBlock.SNOWLOGGED);
    }

    private long snowballs() {
        // Counts only snowball item entities within one block of pos, so other drops do not count.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1), e -> e.getItem().is(Items.SNOWBALL)).size();
    }

    @Test
    void snowfallLogsThePlacedSlabWhichDropsASnowballWhenBroken() {
        assertTrue(level.getBlockState(pos).is(GRASS_SLAB));
        // Placing on a top face gives a bottom slab.
        assertEquals(SlabType.BOTTOM, level.getBlockState(pos).getValue(SlabBlock.TYPE));
        assertFalse(snowlogged());

        level.tickPrecipitation(pos);
        assertTrue(snowlogged());

        player.destroyBlock(pos);
        assertEquals(1, snowballs());
    }

    @Test
    void noSnowWhenDryOrWarm() {
        level.raining = false;
        level.tickPrecipitation(pos);
        assertFalse(snowlogged());
        level.raining = true;
        // Even with rain, a temperature of 0.15 is already too warm here to log the slab.
        level.biome = Holder.direct(new Biome(0.15f));
        level.tickPrecipitation(pos);
        assertFalse(snowlogged());
    }

    @Test
    void anUnsnowloggedSlabDropsNoSnowball() {
        // No precipitation tick has run, so the slab is unlogged and breaking it drops no
        // snowball.
        player.destroyBlock(pos);
        assertEquals(0, snowballs());
    }
}
