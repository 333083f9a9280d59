/*
 * Tests for the wood bit block, whose state has eight octant flags in BitBlock.BITS plus
 * WATERLOGGED. Each test simulates a right-click with bits on a face and hit point, then reads the
 * flags back to see which octant filled, how clicks merge or spill into a neighbour, and what
 * breaking drops.
 */
package com.elrarel;

import com.elrarel.block.BitBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;

import org.junit.jupiter.api.Test;

import static com.elrarel.WilderWildernessBound.OAK_BIT;
import static com.elrarel.WilderWildernessBound.SPRUCE_BIT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BitTest extends ModStart {
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final Player player = player(0.5, 64, 3);

    /**
     * Refills the main hand with eight bits before each click so repeated clicks never run out;
     * the hit point is in world coordinates.
     */
    private void click(Block bit, BlockPos at, Direction face, double x, double y, double z) {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(bit.asItem(), 8));
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(x, y, z), face, at));
    }

    /**
     * Indices of the set octant flags in ascending order, for example [1, 2, 4].
     */
    private List<Integer> filled(BlockPos at) {
        BlockState state = level.getBlockState(at);
        return java.util.stream.IntStream.range(0, 8).filter(i -> state.getValue(BitBlock.BITS[i])).boxed().toList();
    }

    /**
     * Item entities within two blocks of pos, where a broken bit block's drops land.
     */
    private List<ItemStack> drops() {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2), e -> true).stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void bitsArePlacedMergedAndDroppedBack() {
        level.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        // Top of the grass at x 0.25 and z 0.75 gives low x, low y and high z, so octant 4,
        // matching index = x + 2y + 4z with each term 1 for the high half.
        click(OAK_BIT, pos.below(), Direction.UP, 0.25, 64.0, 0.75);
        assertEquals(List.of(4), filled(pos));
        assertFalse(level.getBlockState(pos).getValue(BitBlock.WATERLOGGED));

        click(OAK_BIT, pos, Direction.UP, 0.75, 64.25, 0.25);
        click(OAK_BIT, pos, Direction.UP, 0.25, 64.75, 0.25);
        assertEquals(List.of(1, 2, 4), filled(pos));
        // Octant 1 is the high-x box, 2 the high-y box and 4 the high-z box; the outline is their
        // union.
        assertEquals(Shapes.or(Shapes.or(Block.box(8, 0, 0, 16, 8, 8), Block.box(0, 8, 0, 8, 16, 8)), Block.box(0, 0, 8, 8, 8, 16)),
                level.getBlockState(pos).getShape(level, pos));

        // y 65.0 is the top face of pos, so the bit goes to octant 0 of the block above.
        click(OAK_BIT, pos, Direction.UP, 0.25, 65.0, 0.25);
        assertEquals(List.of(1, 2, 4), filled(pos));
        assertEquals(List.of(0), filled(pos.above()));

        player.destroyBlock(pos);
        assertTrue(level.getBlockState(pos).isAir());
        assertEquals(1, drops().size());
        assertEquals(OAK_BIT.asItem(), drops().get(0).getItem());
        // Three filled octants come back as one stack of three; the bit above is not broken.
        assertEquals(3, drops().get(0).getCount());
    }

    @Test
    void clickOnAMidplaneCountsAsTheUpperHalfOrTheClickedFacesSideAndAnEmptyBitHasOneOctantOutline() {
        level.setBlock(pos.relative(Direction.EAST), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        // x 1.0 is the face shared with the east block, so the bit lands in pos at high x; y and z
        // on midplanes count as upper halves, giving 1 + 2 + 4 = 7.
        click(OAK_BIT, pos.relative(Direction.EAST), Direction.WEST, 1.0, 64.5, 0.5);
        assertEquals(List.of(7), filled(pos));
        // The midplane y with a DOWN face takes the lower half: 1 + 4 = 5.
        click(OAK_BIT, pos, Direction.DOWN, 0.75, 64.5, 0.75);
        assertEquals(List.of(5, 7), filled(pos));
        assertEquals(Block.box(0, 0, 0, 8, 8, 8), OAK_BIT.defaultBlockState().getShape(level, pos));
    }

    @Test
    void anotherWoodNeverMergesAndCreativeBreakingDropsNothing() {
        level.setBlock(pos, OAK_BIT.defaultBlockState().setValue(BitBlock.BITS[0], true), 3);
        // A spruce bit on the oak bit's south face goes into the south neighbour.
        click(SPRUCE_BIT, pos, Direction.SOUTH, 0.75, 64.75, 1.0);
        assertEquals(List.of(0), filled(pos));
        assertTrue(level.getBlockState(pos.relative(Direction.SOUTH)).is(SPRUCE_BIT));

        player.setCreative(true);
        player.destroyBlock(pos);
        assertTrue(drops().isEmpty());
    }

    @Test
    void aBitPlacedInWaterIsWaterloggedAndSchedulesWaterTicks() {
        level.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
        click(OAK_BIT, pos.below(), Direction.UP, 0.75, 64.0, 0.75);
        assertTrue(level.getBlockState(pos).getValue(BitBlock.WATERLOGGED));
        assertEquals(Fluids.WATER, level.getFluidState(pos).getType());

        level.setBlock(pos.relative(Direction.EAST), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        // A neighbour change makes the waterlogged bit schedule a water tick at its own position.
        assertEquals(pos, level.scheduledTicks.get(0).pos());
        assertEquals(Fluids.WATER, level.scheduledTicks.get(0).fluid());
    }
}
