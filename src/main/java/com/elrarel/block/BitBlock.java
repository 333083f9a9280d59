package com.elrarel.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Block that stores up to 8 pieces in a 2x2x2 octant grid.
 * Each octant (bit) corresponds to one filled piece.
 *
 * Octant index encoding: bit0 = x, bit1 = y, bit2 = z
 */
public class BitBlock extends Block implements SimpleWaterloggedBlock {

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /**
     * One boolean per octant. bit0=x, bit1=y, bit2=z.
     * true = that octant is filled.
     */
    public static final BooleanProperty[] BITS = new BooleanProperty[]{
        BooleanProperty.create("bit_0"),
        BooleanProperty.create("bit_1"),
        BooleanProperty.create("bit_2"),
        BooleanProperty.create("bit_3"),
        BooleanProperty.create("bit_4"),
        BooleanProperty.create("bit_5"),
        BooleanProperty.create("bit_6"),
        BooleanProperty.create("bit_7"),
    };

    // Pre-computed shape for each of the 8 octants (8x8x8 boxes in each 2x2x2 corner)
    private static final VoxelShape[] OCTANT_SHAPES = new VoxelShape[8];

    static {
        for (int i = 0; i < 8; i++) {
            // Octant i maps to an 8-pixel offset per axis, e.g. i=5 (binary 101) gives x=8, y=0,
            // z=8, the upper-x, lower-y, upper-z corner box.
            int x = (i & 1) * 8;
            int y = ((i >> 1) & 1) * 8;
            int z = ((i >> 2) & 1) * 8;
            OCTANT_SHAPES[i] = Block.box(x, y, z, x + 8, y + 8, z + 8);
        }
    }

    public BitBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // Default state: all octants empty, not waterlogged
        BlockState state = this.stateDefinition.any();
        // Every bit is set explicitly so the default state never depends on which state any()
        // returns.
        for (BooleanProperty bit : BITS) {
            state = state.setValue(bit, false);
        }
        state = state.setValue(WATERLOGGED, false);
        this.registerDefaultState(state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        for (BooleanProperty bit : BITS) {
            builder.add(bit);
        }
        builder.add(WATERLOGGED);
    }

    /**
     * Union of the filled octants; with no bits set it falls back to the first octant so the block
     * never has an empty outline.
     */
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.empty();
        for (int i = 0; i < 8; i++) {
            if (state.getValue(BITS[i])) {
                shape = Shapes.or(shape, OCTANT_SHAPES[i]);
            }
        }
        // Fallback in case all bits are false
        return shape.isEmpty() ? OCTANT_SHAPES[0] : shape;
    }

    /**
     * Determine which octant was clicked based on the hit location relative to
     * the block position, moved a hair off the clicked face towards the side it faces.
     * Returns an index 0-7 using bit0=x, bit1=y, bit2=z.
     */
    private static int getOctant(Vec3 clickLocation, BlockPos blockPos, Direction face) {
        // Local coordinates within the block, nominally 0 to 1 on each axis.
        double lx = clickLocation.x - blockPos.getX() + face.getStepX() * 0.001;
        double ly = clickLocation.y - blockPos.getY() + face.getStepY() * 0.001;
        double lz = clickLocation.z - blockPos.getZ() + face.getStepZ() * 0.001;

        // Along the other axes a hit exactly on the midplane (0.5) counts as the upper half, and
        // along the face's axis it counts as the half the face looks into; the resulting index
        // follows the same bit layout as OCTANT_SHAPES.
        int i = (lx >= 0.5) ? 1 : 0;
        int j = (ly >= 0.5) ? 1 : 0;
        int k = (lz >= 0.5) ? 1 : 0;

        return i + j * 2 + k * 4;
    }

    /**
     * The block is never replaced by fluids. When the player places another
     * piece of this block on it and the targeted octant is empty, placement
     * goes through (setting that octant).
     */
    @Override
    protected boolean canBeReplaced(BlockState state, Fluid fluid) {
        // The whole block itself should not be replaced
        return false;
    }

    /**
     * Only the same item may merge into this block, and only when it aims at an empty octant;
     * otherwise placement targets the neighbouring position as usual.
     */
    @Override
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        if (!context.getItemInHand().is(this.asItem())) {
            return false;
        }
        // Only allow replacement if the specific octant clicked is empty
        int octant = getOctant(context.getClickLocation(), context.getClickedPos(), context.getClickedFace());
        return !state.getValue(BITS[octant]);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // When canBeReplaced accepted the click, the clicked position still holds this block, so
        // the new octant is added to its existing state.
        BlockState existingState = context.getLevel().getBlockState(context.getClickedPos());
        int octant = getOctant(context.getClickLocation(), context.getClickedPos(), context.getClickedFace());

        // Waterlogging is only taken from the fluid for a fresh block; merging keeps the existing
        // WATERLOGGED value.
        FluidState fluid = context.getLevel().getFluidState(context.getClickedPos());
        boolean waterlogged = fluid.getType() == Fluids.WATER;

        if (existingState.is(this)) {
            // Placing into an already-existing BitBlock -- set the new octant
            return existingState.setValue(BITS[octant], true);
        }

        // Creating a fresh BitBlock with the first octant set
        return this.defaultBlockState()
                .setValue(BITS[octant], true)
                .setValue(WATERLOGGED, waterlogged);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    /**
     * A waterlogged block keeps scheduling water ticks so the contained water flows into
     * neighbours.
     */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
                                      BlockPos pos, Direction direction, BlockPos neighborPos,
                                      BlockState neighborState, RandomSource random) {
        if (state.getValue(WATERLOGGED)) {
            scheduledTickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        return super.updateShape(state, level, scheduledTickAccess, pos, direction, neighborPos, neighborState, random);
    }

    /**
     * On block break, drop one of this block's item for each set octant bit.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Drops are computed on the server and skipped in creative; one item per filled octant, so
        // a block with 3 bits set drops a stack of 3.
        if (!level.isClientSide() && !player.isCreative()) {
            int count = 0;
            for (BooleanProperty bit : BITS) {
                if (state.getValue(bit)) {
                    count++;
                }
            }
            if (count > 0) {
                popResource(level, pos, new ItemStack(this.asItem(), count));
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
