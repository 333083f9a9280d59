/*
 * Runs at the end of every entity tick and, on the server side only, feeds freeze points into the
 * freeze data of living entities that implement FreezableEntity while they stand in powder snow.
 * The cast-and-check pattern lets this single hook on Entity serve every subclass.
 */
package com.elrarel.mixin;

import com.elrarel.freeze.FreezableEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class FreezePowderSnowMixin {
    
    @Inject(
        method = "tick",
        at = @At("TAIL")
    )
    private void freeze$powderSnow(CallbackInfo ci) {
        Entity self = (Entity)(Object)this;
        
        if (self instanceof LivingEntity && self instanceof FreezableEntity freezable) {
            // Check if in powder snow
            if (self.isInPowderSnow && !self.level().isClientSide()) {
                // Accumulate 1 freeze point every 20 ticks
                if (self.tickCount % 20 == 0) {
                    // The rate is tied to the global tickCount, not to entry time. Over ticks 20,
                    // 40 and 60 an entity gains 3 points, and one that enters at tick 19 gets its
                    // first point a tick later.
                    freezable.wilder$getFreezeData().addFreezePoints(1.0f);
                }
            }
        }
    }
}
