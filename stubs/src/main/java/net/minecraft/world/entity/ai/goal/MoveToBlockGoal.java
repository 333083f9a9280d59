// Stand-in for the game's move-to-block goal: finds the nearest valid block in range and walks straight at it.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob mob;
    protected BlockPos blockPos = BlockPos.ZERO;
    private final double speedModifier;
    private final int searchRange;
    private boolean reachedTarget;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
    }

    /**
     * Unlike the game, this stub has no random start delay, so the search runs on every call.
     */
    @Override
    public boolean canUse() {
        BlockPos center = mob.blockPosition();
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-searchRange, -1, -searchRange), center.offset(searchRange, 1, searchRange))) {
            double distance = mob.position().distanceTo(pos.getBottomCenter());
            if (distance < nearestDistance && isValidTarget(mob.level(), pos)) {
                nearest = pos;
                nearestDistance = distance;
            }
        }
        if (nearest != null) { blockPos = nearest; }
        return nearest != null;
    }

    /**
     * The game also gives up after a set number of ticks; this stub keeps going while the block
     * stays valid.
     */
    @Override public boolean canContinueToUse() { return isValidTarget(mob.level(), blockPos); }

    @Override
    public void stop() {
        reachedTarget = false;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        Vec3 target = blockPos.above().getBottomCenter();
        reachedTarget = mob.position().distanceTo(target) <= acceptedDistance();
        if (!reachedTarget) { mob.getNavigation().moveTo(target.x, target.y, target.z, speedModifier); }
    }

    public double acceptedDistance() { return 1.0; }
    protected boolean isReachedTarget() { return reachedTarget; }
    protected abstract boolean isValidTarget(LevelReader level, BlockPos pos);
}
