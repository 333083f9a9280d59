/*
 * Holds one living entity's freeze meter, its frozen timers and the pose captured when it froze.
 * Points come in through addFreezePoints and leave through removeFreezePoints, fireReset and the
 * decay in tick. Reaching the entity's maximum sets frozen, and falling to zero or below clears
 * it. tick must run once per server tick to advance the frozen timer, grace period and decay. The
 * pose and walk-animation fields are written when a freeze starts and read back each tick to pin
 * the entity.
 */
package com.elrarel.freeze;

import com.elrarel.WilderWildernessBound;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class FreezeData {

    private float freezePoints = 0f;
    private int maxFreezePoints = 9;
    private boolean frozen = false;
    private boolean justFrozen;
    private int frozenTicks = 0;

    private float frozenYRot;
    private float frozenXRot;
    private float frozenYHeadRot;
    private float frozenYBodyRot;

    private float frozenLimbPos;
    private float frozenWalkAnimPos;
    private float frozenWalkAnimSpeed;

    private static final int DECAY_INTERVAL = 20;
    private static final int DECAY_AMOUNT = 1;
    private static final int DECAY_GRACE_PERIOD = 60;
    private static final int FROZEN_DAMAGE_DELAY = 60;
    private static final int MAX_FROZEN_TICKS = 100;

    private int decayTimer = 0;
    private int graceTimer;

    /**
     * Scales the threshold by bounding-box volume against 0.648, the volume of a 0.6 by 1.8 box,
     * which maps to 9 points. A 1.4 by 1.4 box gives 2.744 / 0.648 ≈ 4.23, and 9 times that rounds
     * to 38. Results clamp to 3 through 50, so a tiny mob whose product rounds to 0 still needs 3.
     */
    public static int computeMaxFreezePoints(LivingEntity entity) {
        float width = entity.getBbWidth();
        float height = entity.getBbHeight();
        float volume = width * width * height;
        float playerVolume = 0.648f;
        float ratio = volume / playerVolume;
        int points = Math.max(Math.round(9 * ratio), 3);
        return Math.min(points, 50);
    }

    public static boolean isImmune(LivingEntity entity) {
        return entity instanceof EnderDragon
                || entity instanceof WitherBoss
                || entity.hasEffect(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(WilderWildernessBound.FROST_RESISTANCE));
    }

    public void tick(LivingEntity entity) {
        // Immune entities are wiped and leave before the maximum is recomputed, so any freeze they
        // pick up ends on their next tick.
        if (isImmune(entity)) {
            freezePoints = 0;
            frozen = false;
            frozenTicks = 0;
            return;
        }

        // Recomputed every tick, so a change in bounding box moves the threshold.
        maxFreezePoints = computeMaxFreezePoints(entity);

        if (frozen) {
            frozenTicks++;

            // Hard cap: on frozen tick 101 the entity thaws and its points drop to 0, however many
            // it had.
            if (frozenTicks > MAX_FROZEN_TICKS) {
                freezePoints = 0;
                frozen = false;
                frozenTicks = 0;
                graceTimer = 0;
                return;
            }

            // With both timers at 0, the first 60 frozen ticks are grace, and then one point
            // decays every 20 ticks, at frozen ticks 80 and 100, before the cap ends the freeze.
            if (graceTimer < DECAY_GRACE_PERIOD) {
                graceTimer++;
            } else {
                decayTimer++;
                if (decayTimer >= DECAY_INTERVAL) {
                    decayTimer = 0;
                    freezePoints = Math.max(0f, freezePoints - DECAY_AMOUNT);
                    if (freezePoints <= 0) {
                        frozen = false;
                        frozenTicks = 0;
                        graceTimer = 0;
                    }
                }
            }
        } else {
            // Clearing both timers while unfrozen gives each new freeze a full grace period.
            decayTimer = 0;
            graceTimer = 0;
        }
    }

    public void addFreezePoints(float amount) {
        // Points may overshoot the maximum by 15, for example up to 24 for a maximum of 9.
        freezePoints = Math.min(freezePoints + amount, maxFreezePoints + 15);
        // Only the unfrozen-to-frozen transition raises justFrozen, so the pose is captured once
        // per freeze.
        if (!frozen && freezePoints >= maxFreezePoints) {
            frozen = true;
            justFrozen = true;
            frozenTicks = 0;
        }
    }

    public boolean consumeJustFrozen() {
        if (justFrozen) {
            justFrozen = false;
            return true;
        }
        return false;
    }

    public void removeFreezePoints(float amount) {
        // The floor is -3, so from there 3 points must be added before the meter is positive
        // again.
        freezePoints = Math.max(-3f, freezePoints - amount);
        if (frozen && freezePoints <= 0) {
            frozen = false;
            frozenTicks = 0;
        }
    }

    public void fireReset() {
        // Drops to -3 from any value, giving the same cushion as the removal floor.
        freezePoints = -3f;
        if (frozen) {
            frozen = false;
            frozenTicks = 0;
        }
    }

    public boolean isFrozen() {
        return frozen;
    }

    public int getFrozenTicks() {
        return frozenTicks;
    }

    public boolean shouldTakeDamage() {
        return frozen && frozenTicks > FROZEN_DAMAGE_DELAY;
    }

    public float getFreezePoints() {
        return freezePoints;
    }

    public int getMaxFreezePoints() {
        return maxFreezePoints;
    }

    public void setMaxFreezePoints(int maxFreezePoints) {
        this.maxFreezePoints = maxFreezePoints;
    }

    /**
     * Only the synced values are copied, and frozenTicks and the timers are not synced.
     */
    public void setClientState(float points, int max, boolean frozen) {
        this.freezePoints = points;
        this.maxFreezePoints = max;
        this.frozen = frozen;
    }

    public float getFreezeProgress() {
        // Guards against division by zero; the result is capped at 1 but not floored, so negative
        // points give negative progress.
        if (maxFreezePoints <= 0) return 0f;
        return Math.min(1f, freezePoints / maxFreezePoints);
    }

    public void saveFrozenPose(LivingEntity entity) {
        frozenYRot = entity.getYRot();
        frozenXRot = entity.getXRot();
        frozenYHeadRot = entity.getYHeadRot();
        frozenYBodyRot = entity.yBodyRot;
    }

    public float getFrozenYRot() {
        return frozenYRot;
    }

    public float getFrozenXRot() {
        return frozenXRot;
    }

    public float getFrozenYHeadRot() {
        return frozenYHeadRot;
    }

    public float getFrozenYBodyRot() {
        return frozenYBodyRot;
    }

    public float getFrozenWalkAnimPos() {
        return frozenWalkAnimPos;
    }

    public float getFrozenWalkAnimSpeed() {
        return frozenWalkAnimSpeed;
    }

    public void saveWalkAnimation(float pos, float speed) {
        frozenWalkAnimPos = pos;
        frozenWalkAnimSpeed = speed;
    }
}
