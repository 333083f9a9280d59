/*
 * Gives every living entity a FreezeData and wires it into the tick. At the start of each server
 * tick, fire, lava and Nether thawing apply, the meter advances and freeze damage is dealt.
 * Points, maximum and the frozen flag are then published through synced entity data, which the
 * client only copies in. At the end of the tick, a frozen entity loses its horizontal motion and,
 * on the server, has its captured pose re-applied. Other hooks cancel travel, jumping, AI, hurt
 * animation and swinging while frozen. Only the point count is saved, and loading rebuilds the
 * frozen state from it.
 */
package com.elrarel.mixin;

import com.mojang.serialization.Codec;
import com.elrarel.WilderWildernessBound;
import com.elrarel.freeze.FreezableEntity;
import com.elrarel.freeze.FreezeData;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class FreezeEntityMixin extends Entity implements FreezableEntity {

    /**
     * One instance per entity, shared by every hook here and handed out through
     * wilder$getFreezeData.
     */
    @Unique
    private final FreezeData wilder$freezeData = new FreezeData();

    /**
     * These entries carry server state to clients, and the two walk entries hold the walk
     * animation captured at freeze start.
     */
    @Unique
    private static final EntityDataAccessor<Float> FREEZE_POINTS_DATA =
            SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);

    @Unique
    private static final EntityDataAccessor<Integer> FREEZE_MAX_DATA =
            SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.INT);

    @Unique
    private static final EntityDataAccessor<Boolean> FROZEN_DATA =
            SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.BOOLEAN);

    @Unique
    private static final EntityDataAccessor<Float> FROZEN_WALK_POS =
            SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);

    @Unique
    private static final EntityDataAccessor<Float> FROZEN_WALK_SPEED =
            SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);

    @Unique
    private static final ResourceKey<DamageType> FREEZE_DAMAGE = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            Identifier.fromNamespaceAndPath(WilderWildernessBound.MOD_ID, "freeze")
    );

    private FreezeEntityMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void freeze$defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        // Defaults match FreezeData's initial values, so before the first update a client sees an
        // unfrozen entity with a maximum of 9.
        builder.define(FREEZE_POINTS_DATA, 0f);
        builder.define(FREEZE_MAX_DATA, 9);
        builder.define(FROZEN_DATA, false);
        builder.define(FROZEN_WALK_POS, 0f);
        builder.define(FROZEN_WALK_SPEED, 0f);
    }

    @Override
    public FreezeData wilder$getFreezeData() {
        return wilder$freezeData;
    }

    @Unique
    private int wilder$netherThawTimer = 0;

    @Inject(method = "tick", at = @At("HEAD"))
    private void freeze$tick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        FreezeData data = this.wilder$freezeData;

        if (self.level().isClientSide()) {
            data.setClientState(
                    self.getEntityData().get(FREEZE_POINTS_DATA),
                    self.getEntityData().get(FREEZE_MAX_DATA),
                    self.getEntityData().get(FROZEN_DATA)
            );
            // The walk animation is copied only while frozen, since the server writes it only
            // during a freeze.
            if (data.isFrozen()) {
                data.saveWalkAnimation(
                        self.getEntityData().get(FROZEN_WALK_POS),
                        self.getEntityData().get(FROZEN_WALK_SPEED)
                );
            }
            return;
        }

        // Ends any item use in progress, such as a dagger charge, as soon as the entity is frozen.
        if (data.isFrozen() && self.isUsingItem()) {
            self.stopUsingItem();
        }

        // Runs every tick while burning, so points stay at -3 until the fire or lava contact ends.
        if (self.isOnFire() || self.isInLava()) {
            data.fireReset();
        }

        // In the Nether one point thaws every 10 ticks, 2 per second, and leaving the dimension
        // resets the counter.
        if (self.level().dimension() == Level.NETHER) {
            wilder$netherThawTimer++;
            if (wilder$netherThawTimer >= 10) {
                wilder$netherThawTimer = 0;
                data.removeFreezePoints(1f);
            }
        } else {
            wilder$netherThawTimer = 0;
        }

        // Fire and Nether changes come before tick, so a thaw they cause is handled by tick's
        // unfrozen branch in the same pass.
        data.tick(self);

        if (data.isFrozen() && data.shouldTakeDamage() && self.level() instanceof ServerLevel serverLevel) {
            // After the 60-tick delay, one point of damage lands on each 20th frozen tick; with
            // the 100-tick cap, that is ticks 80 and 100.
            if (data.getFrozenTicks() % 20 == 0) {
                self.hurtServer(serverLevel, serverLevel.damageSources().source(FREEZE_DAMAGE), 1.0f);
            }
        }

        // Published after tick, so clients receive this tick's result.
        self.getEntityData().set(FREEZE_POINTS_DATA, data.getFreezePoints());
        self.getEntityData().set(FREEZE_MAX_DATA, data.getMaxFreezePoints());
        self.getEntityData().set(FROZEN_DATA, data.isFrozen());
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void freeze$applyEffects(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        FreezeData data = this.wilder$freezeData;

        if (data.isFrozen()) {
            // Horizontal motion is zeroed every tick. Vertical speed is kept in the air so a
            // frozen entity still falls, and it is dropped on the ground.
            double y = self.onGround() ? 0.0 : self.getDeltaMovement().y;
            self.setDeltaMovement(0, y, 0);
            self.syncVelocity = true;

            // Clearing hurtTime removes the hurt flash while frozen.
            self.hurtTime = 0;

            if (!self.level().isClientSide()) {
                // The pose and walk animation are captured on the tick the freeze starts, before
                // the first pin, so a freeze that starts inside this tick keeps its pose too.
                if (data.consumeJustFrozen()) {
                    data.saveFrozenPose(self);
                    data.saveWalkAnimation(self.walkAnimation.position(), self.walkAnimation.speed());
                }
                self.getEntityData().set(FROZEN_WALK_POS, data.getFrozenWalkAnimPos());
                self.getEntityData().set(FROZEN_WALK_SPEED, data.getFrozenWalkAnimSpeed());
                // Current and previous rotations are both pinned, so interpolation between them
                // has nothing to animate.
                self.setYRot(data.getFrozenYRot());
                self.yRotO = data.getFrozenYRot();
                self.setXRot(data.getFrozenXRot());
                self.xRotO = data.getFrozenXRot();
                self.setYHeadRot(data.getFrozenYHeadRot());
                self.yHeadRotO = data.getFrozenYHeadRot();
                self.yBodyRot = data.getFrozenYBodyRot();
                self.yBodyRotO = data.getFrozenYBodyRot();
            }

            // Ten past the requirement keeps the vanilla frozen visuals at full strength for the
            // whole freeze.
            self.setTicksFrozen(self.getTicksRequiredToFreeze() + 10);
        } else if (data.getFreezePoints() > 0) {
            int required = self.getTicksRequiredToFreeze();
            // Below the threshold, the visuals follow progress: 0.5 progress with 140 required
            // gives 70.
            int scaled = (int) (data.getFreezeProgress() * required);
            self.setTicksFrozen(scaled);
        }
    }

    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void freeze$cancelTravel(CallbackInfo ci) {
        // Normal movement is replaced while frozen. On the ground nothing moves; in the air,
        // gravity of 0.08 and drag of 0.98 are applied by hand, so a fall from rest reaches
        // -0.0784 after one tick.
        if (this.wilder$freezeData.isFrozen()) {
            LivingEntity self = (LivingEntity) (Object) this;
            if (!self.onGround()) {
                double y = self.getDeltaMovement().y - 0.08;
                y *= 0.98;
                self.setDeltaMovement(0, y, 0);
                self.move(MoverType.SELF, self.getDeltaMovement());
            }
            ci.cancel();
        }
    }

    @Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
    private void freeze$cancelJump(CallbackInfo ci) {
        if (this.wilder$freezeData.isFrozen()) {
            ci.cancel();
        }
    }

    @Inject(method = "serverAiStep", at = @At("HEAD"), cancellable = true)
    private void freeze$cancelAi(CallbackInfo ci) {
        if (this.wilder$freezeData.isFrozen()) {
            ci.cancel();
        }
    }

    @Inject(method = "animateHurt", at = @At("HEAD"), cancellable = true)
    private void freeze$cancelHurtAnim(CallbackInfo ci) {
        // Skipping the hurt animation lets damage, freeze damage included, land without disturbing
        // the pinned pose.
        if (this.wilder$freezeData.isFrozen()) {
            ci.cancel();
        }
    }

    @Inject(method = "swing", at = @At("HEAD"), cancellable = true)
    private void freeze$cancelSwing(CallbackInfoReturnable<Boolean> cir) {
        if (this.wilder$freezeData.isFrozen()) {
            // Reports that no swing started.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void freeze$save(ValueOutput output, CallbackInfo ci) {
        FreezeData data = this.wilder$freezeData;
        // Only points persist, so the frozen flag, timers and captured pose start fresh after a
        // reload.
        output.store("wilderwb:FreezePoints", Codec.FLOAT, data.getFreezePoints());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void freeze$load(ValueInput input, CallbackInfo ci) {
        input.read("wilderwb:FreezePoints", Codec.FLOAT).ifPresent(points -> {
            // Reloading goes through addFreezePoints against the entity's own max, so a saved value
            // at or above it freezes the entity again; zero or negative values are dropped.
            if (points > 0) {
                // The maximum is set first because the field still holds its default of 9 until
                // the first tick recomputes it.
                this.wilder$freezeData.setMaxFreezePoints(FreezeData.computeMaxFreezePoints((LivingEntity) (Object) this));
                this.wilder$freezeData.addFreezePoints(points);
            }
        });
    }
}
