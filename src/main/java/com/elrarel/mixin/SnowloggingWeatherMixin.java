/*
 * Converts one snowloggable block into its snowlogged state after the server's precipitation step
 * for a column, but only while it is raining and the biome at the top is cold enough to snow. It
 * tries the top motion-blocking position first and falls back to the block directly below, so at
 * most one block changes per call.
 */
package com.elrarel.mixin;

import com.elrarel.block.SnowloggableBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public class SnowloggingWeatherMixin {
    
    @Inject(
        method = "tickPrecipitation",
        at = @At("TAIL")
    )
    private void snowlogging$snowlogOnSnow(BlockPos pos, CallbackInfo ci) {
        ServerLevel self = (ServerLevel)(Object)this;
        
        if (!self.isRaining()) return;
        
        // The MOTION_BLOCKING heightmap gives the position just above the highest motion-blocking
        // block in pos's column.
        BlockPos topPos = self.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, pos);
        Biome biome = self.getBiome(topPos).value();
        
        // Sea level is passed because the temperature check depends on height, so the same biome
        // can snow at the top of a column and not lower down.
        if (biome.coldEnoughToSnow(topPos, self.getSeaLevel())) {
            BlockState blockState = self.getBlockState(topPos);
            
            if (blockState.hasProperty(SnowloggableBlock.SNOWLOGGED) && 
                !blockState.getValue(SnowloggableBlock.SNOWLOGGED)) {
                // setBlockAndUpdate sends the state change to neighbours and clients, so the
                // snowlogged look appears right away.
                self.setBlockAndUpdate(topPos, blockState.setValue(SnowloggableBlock.SNOWLOGGED, true));
            } else {
                // This branch also runs when the top block is already snowlogged or lacks the
                // property, which lets the block underneath be snowlogged instead.
                BlockPos belowPos = topPos.below();
                BlockState belowState = self.getBlockState(belowPos);
                if (belowState.hasProperty(SnowloggableBlock.SNOWLOGGED) && 
                    !belowState.getValue(SnowloggableBlock.SNOWLOGGED)) {
                    self.setBlockAndUpdate(belowPos, belowState.setValue(SnowloggableBlock.SNOWLOGGED, true));
                }
            }
        }
    }
}
