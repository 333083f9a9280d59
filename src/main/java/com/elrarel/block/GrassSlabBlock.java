/*
 * Extends the vanilla slab with the SNOWLOGGED flag from SnowloggableBlock, so each slab state
 * also records whether it is snowlogged.
 */
package com.elrarel.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * A grass slab; the mod's one snowloggable block.
 */
public class GrassSlabBlock extends SlabBlock implements SnowloggableBlock {

    public GrassSlabBlock(Properties properties) {
        super(properties);
        // The flag is already in the state definition here, and every new slab starts as not
        // snowlogged.
        this.registerDefaultState(this.defaultBlockState().setValue(SNOWLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(SNOWLOGGED);
    }
}
