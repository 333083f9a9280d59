/*
 * Cancels the position offset of every block state whose SNOWLOGGED property is set to true by
 * short-circuiting getOffset at its head. Every block state passes through this check, and states
 * that lack the property or have it false fall through to the normal offset logic.
 */
package com.elrarel.mixin;

import com.elrarel.block.SnowloggableBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public class SnowloggedOffsetMixin {
    
    @Inject(
        method = "getOffset",
        at = @At("HEAD"),
        cancellable = true
    )
    private void snowlogging$removeOffset(BlockPos pos, CallbackInfoReturnable<Vec3> cir) {
        BlockState self = (BlockState)(Object)this;
        
        // Check if this block has snowlogged property and it's true
        if (self.hasProperty(SnowloggableBlock.SNOWLOGGED) && self.getValue(SnowloggableBlock.SNOWLOGGED)) {
            // Return zero offset to prevent any block offset calculation
            cir.setReturnValue(Vec3.ZERO);
        }
    }
}
