package com.elrarel.block;

import com.elrarel.entity.VenomSpider;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The hollow variant of a log. It holds one block in its HollowLogBlockEntity and glows with that
 * block's light, kept in LIGHT_LEVEL.
 */
public class HollowLogBlock extends RotatedPillarBlock implements EntityBlock {
    /**
     * 0 to 15 is the range of light emission a block state can report, so any contained block's
     * value fits.
     */
    public static final IntegerProperty LIGHT_LEVEL = IntegerProperty.create("light_level", 0, 15);

    public HollowLogBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(LIGHT_LEVEL, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(LIGHT_LEVEL);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HollowLogBlockEntity(pos, state);
    }

    /**
     * A block item used on an empty log goes inside; one item is used unless in creative.
     */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        if (stack.getItem() instanceof BlockItem blockItem
                && level.getBlockEntity(pos) instanceof HollowLogBlockEntity log && !log.hasContainedBlock()) {
            // Only the default state is stored, so properties the item would have placed with,
            // such as facing, are not kept.
            BlockState contained = blockItem.getBlock().defaultBlockState();
            log.setContainedBlock(contained);
            // Flag 3 notifies neighbours and sends the change to clients; the light comes from the
            // contained block in the same call.
            level.setBlock(pos, state.setValue(LIGHT_LEVEL, contained.getLightEmission()), 3);
            stack.consume(1, player);
            return InteractionResult.SUCCESS;
        }
        // The game then tries useWithoutItem, so a block item used on a full log still takes the
        // held block out.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /**
     * With an empty hand the held block comes back to the player as an item.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof HollowLogBlockEntity log && log.hasContainedBlock()) {
            player.addItem(new ItemStack(log.getContainedBlock().getBlock().asItem()));
            // null marks the log empty again, which hasContainedBlock checks.
            log.setContainedBlock(null);
            level.setBlock(pos, state.setValue(LIGHT_LEVEL, 0), 3);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Every venom spider within 16 blocks whose home is this log is told that it was broken.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.isClientSide()) {
            // The box reaches 16 blocks past the log on each side; a spider farther out keeps its
            // home position.
            for (VenomSpider spider : level.getEntitiesOfClass(VenomSpider.class, new AABB(pos).inflate(16.0),
                    spider -> pos.equals(spider.getHomeLogPos()))) {
                spider.onHomeLogBroken();
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
