/*
 * Defines a small neutral spider mob that poisons whatever it hits and makes its home inside wood
 * logs. A nested goal walks it to a log, holds it there while a counter runs, then swaps the log
 * for a hollow variant and seals the spider inside. While inside, tick pins it to the block centre
 * with physics off, and on the server it hollows one neighbouring log at a time and moves into it,
 * up to a cap. The state is homeLogPos, insideLog and two counters, and the goal writes these
 * fields directly. The spider leaves through exitLog when it gains a target or its home log is
 * broken, and a static table maps each plain or stripped log to its hollow block.
 */
package com.elrarel.entity;

import com.mojang.serialization.Codec;
import com.elrarel.WilderWildernessBound;
import com.elrarel.block.HollowLogBlock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class VenomSpider extends PathfinderMob implements NeutralMob {
    /**
     * Game time, in ticks, at which persistent anger ends; together with the anger target below it
     * backs the NeutralMob contract, and addPersistentAngerSaveData saves it.
     */
    private long persistentAngerEndTime;
    private EntityReference<LivingEntity> persistentAngerTarget;

    // The log this spider uses as its home, if any
    private BlockPos homeLogPos = null;
    // Tracks whether the spider is currently inside a log
    private boolean insideLog = false;
    /**
     * Ticks spent inside since the last dig step; it resets to 0 at each dig and when the burrow
     * goal finishes carving.
     */
    private int insideDigTicks = 0;
    /**
     * Logs hollowed so far; the inside-dig loop stops once this reaches MAX_HOLLOWED. It is also
     * forced to that cap when no neighbouring log is found or the spider settles in an already
     * hollow log, and because it is saved the cap survives reloads.
     */
    private int totalHollowed = 0;
    /**
     * With the scratch sound on every multiple of 40, one 100-tick cycle plays it at ticks 40 and
     * 80 and digs at 100, then the counter restarts.
     */
    private static final int DIG_FROM_INSIDE_TIME = 100; // ~5 seconds, sound every 40 ticks
    private static final int MAX_HOLLOWED = 5;

    public VenomSpider(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData spawnData) {
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    /**
     * Base attributes for registration: a fragile mob with 4 health and 1 damage that moves
     * quickly and notices targets within 16 blocks.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4.0)
                .add(Attributes.MOVEMENT_SPEED, 0.35)
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals conflict, so floating and melee pre-empt burrowing, and
        // burrowing pre-empts wandering and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, true));
        // Burrow into a nearby wood log when not angry
        this.goalSelector.addGoal(2, new BurrowIntoLogGoal(this));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        // Retaliation comes first; the player goal accepts a candidate only while isAngry() holds,
        // so the spider does not hunt players unprovoked.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2,
                new NearestAttackableTargetGoal<>(this, Player.class, true,
                        (living, level) -> this.isAngry()));
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // The same climbing navigator that vanilla spiders use, so paths may lead up walls.
        return new WallClimberNavigation(this, level);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hit = super.doHurtTarget(level, target);
        if (hit && target instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(
                    BuiltInRegistries.MOB_EFFECT.wrapAsHolder(WilderWildernessBound.VENOM),
                    200, 0));
        }
        return hit;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SPIDER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SPIDER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SPIDER_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        // Quiet footsteps at 0.15 volume, whatever block is underfoot.
        this.playSound(SoundEvents.SPIDER_STEP, 0.15f, 1.0f);
    }

    public void setHomeLogPos(BlockPos pos) {
        this.homeLogPos = pos;
    }

    public BlockPos getHomeLogPos() {
        return this.homeLogPos;
    }

    public boolean isInsideLog() {
        return this.insideLog;
    }

    /**
     * Seals the spider inside pos with collisions and gravity off and motion and pathing stopped.
     * It is moved to the block centre 0.1 above the block's base, the same spot tick pins it to.
     */
    public void enterLog(BlockPos pos) {
        this.homeLogPos = pos;
        this.insideLog = true;
        this.noPhysics = true;
        this.setNoGravity(true);
        this.setDeltaMovement(0.0, 0.0, 0.0);
        this.getNavigation().stop();
        this.teleportTo(pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5);
    }

    /**
     * Clears enterLog's flags first so the spider lands as a normal entity after the teleport
     * below; with no home log it stays where it is.
     */
    public void exitLog() {
        this.insideLog = false;
        this.noPhysics = false;
        this.setNoGravity(false);
        if (this.homeLogPos != null) {
            // Placed on the first block above the log that does not suffocate, such as the top of
            // a trunk, so it leaves the solid blocks.
            BlockPos exit = homeLogPos.above();
            // Climbs one block at a time: for a log at y 64 with logs at 65 and 66 and air at 67,
            // the spider ends up at 67.
            while (this.level().getBlockState(exit).isSuffocating(this.level(), exit)) {
                exit = exit.above();
            }
            // Unlike entry, the Y offset here is 0, which puts the spider on the floor of the free
            // block.
            this.teleportTo(exit.getX() + 0.5, exit.getY(), exit.getZ() + 0.5);
        }
    }

    /**
     * Checks only the block at the spider's own block position.
     */
    private boolean isInSuffocatingBlock() {
        BlockPos pos = this.blockPosition();
        BlockState state = this.level().getBlockState(pos);
        return state.isSuffocating(this.level(), pos);
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Damage is ignored only while both conditions hold, so a spider flagged as inside can
        // still be hurt if its block no longer suffocates.
        if (this.insideLog && this.isInSuffocatingBlock()) {
            return true;
        }
        return super.isInvulnerableTo(level, source);
    }

    // Leaves the home log and turns on the nearest player once that log is destroyed.
    public void onHomeLogBroken() {
        // Exit log and go aggro hunting
        if (this.insideLog) {
            this.exitLog();
        }
        // Cleared only after exitLog, which needs the old position to find the way out.
        this.homeLogPos = null;
        // Seek nearest player
        Player nearest = this.level().getNearestPlayer(this, 16.0);
        // With no player within 16 blocks the spider just leaves and stays calm. Otherwise it
        // stays angry for 600 ticks from now and remembers that player as its anger target.
        if (nearest != null) {
            this.setTarget(nearest);
            this.setPersistentAngerEndTime(this.level().getGameTime() + 600L);
            this.setPersistentAngerTarget(EntityReference.of(nearest));
        }
    }

    @Override
    public void setTarget(LivingEntity target) {
        // Exit log if aggro'd while hidden
        if (target != null && this.insideLog) {
            this.exitLog();
        }
        // Leaving first means a provoked spider is out of the log before it starts chasing; a null
        // target leaves it inside.
        super.setTarget(target);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        this.addPersistentAngerSaveData(output);
        // HomePos is written only when it is set; on load a missing key leaves the field at null.
        if (this.homeLogPos != null) {
            output.store("HomePos", BlockPos.CODEC, this.homeLogPos);
        }
        output.store("InsideLog", Codec.BOOL, this.insideLog);
        output.store("TotalHollowed", Codec.INT, this.totalHollowed);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.readPersistentAngerSaveData(this.level(), input);
        input.read("HomePos", BlockPos.CODEC).ifPresent(p -> this.homeLogPos = p);
        // Missing keys default to outside and zero hollowed, so data without them loads as a free
        // spider.
        this.insideLog = input.read("InsideLog", Codec.BOOL).orElse(false);
        this.totalHollowed = input.read("TotalHollowed", Codec.INT).orElse(0);
        // Restore no-physics while inside
        if (this.insideLog) {
            // homeLogPos is not checked here; tick pins the position only when it is set.
            this.noPhysics = true;
            this.setNoGravity(true);
        }
    }

    @Override
    public void tick() {
        // This runs before super.tick, so the zeroed motion and pinned position are already in
        // place when the normal entity update runs.
        if (this.insideLog) {
            // Freeze inside the log — no movement
            this.setDeltaMovement(0.0, 0.0, 0.0);
            if (this.homeLogPos != null) {
                // Re-pinning every tick holds the spider at the block centre even with physics
                // off.
                this.setPos(this.homeLogPos.getX() + 0.5, this.homeLogPos.getY() + 0.1, this.homeLogPos.getZ() + 0.5);
            }

            // Digging, block changes and random sounds happen only on the server.
            if (!this.level().isClientSide()) {
                // Hollow adjacent logs periodically to expand territory
                if (this.totalHollowed < MAX_HOLLOWED && this.homeLogPos != null) {
                    insideDigTicks++;
                    // Occasional digging/scratching sound
                    if (insideDigTicks % 40 == 0) {
                        this.playSound(SoundEvents.SILVERFISH_AMBIENT, 0.5f, 0.7f + this.random.nextFloat() * 0.3f);
                    }
                    // The ServerLevel pattern supplies the typed level needed to change blocks;
                    // the counter resets whether or not a neighbour is found.
                    if (insideDigTicks >= DIG_FROM_INSIDE_TIME && this.level() instanceof ServerLevel serverLevel) {
                        insideDigTicks = 0;
                        BlockPos nextLog = findAdjacentLog(serverLevel);
                        if (nextLog != null) {
                            hollowLogAt(serverLevel, nextLog);
                            // The spider moves into the log it just hollowed, so the next search
                            // starts from there and the tunnel grows by one block per cycle.
                            this.homeLogPos = nextLog;
                            this.teleportTo(nextLog.getX() + 0.5, nextLog.getY() + 0.1, nextLog.getZ() + 0.5);
                        } else {
                            // With no plain log beside it, the cap is forced so this loop never
                            // advances again.
                            totalHollowed = MAX_HOLLOWED;
                        }
                    }
                }

                // Ambient hisses & clicks
                if (this.random.nextInt(120) == 0) {
                    this.playSound(SoundEvents.SPIDER_AMBIENT, 0.4f, 1.3f);
                }
                if (this.random.nextInt(200) == 0) {
                    this.playSound(SoundEvents.SILVERFISH_AMBIENT, 0.3f, 1.0f);
                }
            }
        }
        super.tick();
    }

    // Find a normal log adjacent to the current home log
    private BlockPos findAdjacentLog(ServerLevel level) {
        // UP is tried first and DOWN last, so in an upright trunk the spider works its way upward
        // before it goes sideways or down.
        Direction[] priority = { Direction.UP, Direction.NORTH, Direction.SOUTH,
                Direction.EAST, Direction.WEST, Direction.DOWN };
        for (Direction dir : priority) {
            BlockPos adjacent = homeLogPos.relative(dir);
            // Only keys of LOG_TO_HOLLOW count, so hollow and other blocks are skipped; the method
            // returns null when none of the six neighbours qualify.
            if (isNormalLog(level.getBlockState(adjacent))) {
                return adjacent;
            }
        }
        return null;
    }

    // Hollow out a log block into its hollow variant
    private void hollowLogAt(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        Block hollowVariant = getHollowVariant(state.getBlock());
        // Blocks without a mapping stay unchanged and do not count toward totalHollowed.
        if (hollowVariant != null) {
            BlockState hollowState = hollowVariant.defaultBlockState();
            // Preserve axis
            if (state.hasProperty(RotatedPillarBlock.AXIS)) {
                hollowState = hollowState.setValue(
                        RotatedPillarBlock.AXIS,
                        state.getValue(RotatedPillarBlock.AXIS));
            }
            // Flag 3 notifies neighbours and sends the change to clients.
            level.setBlock(pos, hollowState, 3);
            this.playSound(SoundEvents.WOOD_BREAK, 0.8f, 1.0f);
            totalHollowed++;
        }
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        // Anger is updated before the early return, so the anger timer keeps running down while
        // the spider hides.
        this.updatePersistentAnger(level, true);
        // Don't use normal AI while inside a log — fully freeze the spider
        if (this.insideLog) {
            this.getNavigation().stop();
            this.setDeltaMovement(0.0, 0.0, 0.0);
            return;
        }
        super.customServerAiStep(level);
    }

    @Override
    public long getPersistentAngerEndTime() {
        return this.persistentAngerEndTime;
    }

    @Override
    public void setPersistentAngerEndTime(long time) {
        this.persistentAngerEndTime = time;
    }

    @Override
    public EntityReference<LivingEntity> getPersistentAngerTarget() {
        return this.persistentAngerTarget;
    }

    @Override
    public void setPersistentAngerTarget(EntityReference<LivingEntity> target) {
        this.persistentAngerTarget = target;
    }

    @Override
    public void startPersistentAngerTimer() {
        // Anger lasts a random 400 to 799 ticks.
        this.setTimeToRemainAngry(400 + this.random.nextInt(400));
    }

    // Static log-to-hollow mapping
    private static final Map<Block, Block> LOG_TO_HOLLOW = new HashMap<>();

    static {
        // Normal logs → hollow variants
        LOG_TO_HOLLOW.put(Blocks.OAK_LOG, WilderWildernessBound.HOLLOW_OAK_LOG);
        LOG_TO_HOLLOW.put(Blocks.SPRUCE_LOG, WilderWildernessBound.HOLLOW_SPRUCE_LOG);
        LOG_TO_HOLLOW.put(Blocks.BIRCH_LOG, WilderWildernessBound.HOLLOW_BIRCH_LOG);
        LOG_TO_HOLLOW.put(Blocks.JUNGLE_LOG, WilderWildernessBound.HOLLOW_JUNGLE_LOG);
        LOG_TO_HOLLOW.put(Blocks.ACACIA_LOG, WilderWildernessBound.HOLLOW_ACACIA_LOG);
        LOG_TO_HOLLOW.put(Blocks.CHERRY_LOG, WilderWildernessBound.HOLLOW_CHERRY_LOG);
        LOG_TO_HOLLOW.put(Blocks.DARK_OAK_LOG, WilderWildernessBound.HOLLOW_DARK_OAK_LOG);
        LOG_TO_HOLLOW.put(Blocks.PALE_OAK_LOG, WilderWildernessBound.HOLLOW_PALE_OAK_LOG);
        LOG_TO_HOLLOW.put(Blocks.MANGROVE_LOG, WilderWildernessBound.HOLLOW_MANGROVE_LOG);
        LOG_TO_HOLLOW.put(Blocks.CRIMSON_STEM, WilderWildernessBound.HOLLOW_CRIMSON_STEM);
        LOG_TO_HOLLOW.put(Blocks.WARPED_STEM, WilderWildernessBound.HOLLOW_WARPED_STEM);
        // Stripped logs → hollow variants
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_OAK_LOG, WilderWildernessBound.HOLLOW_STRIPPED_OAK_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_SPRUCE_LOG, WilderWildernessBound.HOLLOW_STRIPPED_SPRUCE_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_BIRCH_LOG, WilderWildernessBound.HOLLOW_STRIPPED_BIRCH_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_JUNGLE_LOG, WilderWildernessBound.HOLLOW_STRIPPED_JUNGLE_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_ACACIA_LOG, WilderWildernessBound.HOLLOW_STRIPPED_ACACIA_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_CHERRY_LOG, WilderWildernessBound.HOLLOW_STRIPPED_CHERRY_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_DARK_OAK_LOG, WilderWildernessBound.HOLLOW_STRIPPED_DARK_OAK_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_PALE_OAK_LOG, WilderWildernessBound.HOLLOW_STRIPPED_PALE_OAK_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_MANGROVE_LOG, WilderWildernessBound.HOLLOW_STRIPPED_MANGROVE_LOG);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_CRIMSON_STEM, WilderWildernessBound.HOLLOW_STRIPPED_CRIMSON_STEM);
        LOG_TO_HOLLOW.put(Blocks.STRIPPED_WARPED_STEM, WilderWildernessBound.HOLLOW_STRIPPED_WARPED_STEM);
    }

    // Returns true if the block is a non-hollow wood log variant.
    public static boolean isNormalLog(BlockState state) {
        // Stripped logs also count as normal because both kinds are keys; hollow blocks appear
        // only as values, so they return false.
        return LOG_TO_HOLLOW.containsKey(state.getBlock());
    }

    // Returns the hollow log block variant for a given normal log, or null.
    public static Block getHollowVariant(Block log) {
        // Null when log has no entry.
        return LOG_TO_HOLLOW.get(log);
    }

    /**
     * Walks the spider to a log within 16 blocks, then carves it or moves into it if it is already
     * hollow. It reads and writes the spider's private fields directly, which the nesting allows.
     */
    public static class BurrowIntoLogGoal extends MoveToBlockGoal {
        private final VenomSpider spider;
        private int burrowTicks;
        /**
         * Ticks from arrival until the log is hollowed; scratch sounds play at 40 and 80.
         */
        private static final int BURROW_TIME = 100; // 5 seconds to burrow in

        public BurrowIntoLogGoal(VenomSpider spider) {
            // 0.9 is the speed modifier and 16 the search range for valid blocks.
            super(spider, 0.9, 16);
            this.spider = spider;
        }

        @Override
        public boolean canUse() {
            // An angry spider never starts burrowing, and one already inside has nothing left to
            // do.
            if (spider.isAngry()) return false;
            if (spider.insideLog) return false;
            // If we have a home log that's still hollowed, go back to it
            if (spider.homeLogPos != null) {
                BlockState homeState = spider.level().getBlockState(spider.homeLogPos);
                if (homeState.getBlock() instanceof HollowLogBlock) {
                    // Setting blockPos directly skips the block search and sends the spider
                    // straight home.
                    this.blockPos = spider.homeLogPos;
                    return true;
                }
                // Home log is no longer hollow — pick a new one
                spider.homeLogPos = null;
            }
            // Falls back to the normal search, which tests blocks with isValidTarget.
            return super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            // Once the spider is inside and counting, the goal keeps running even if it turns
            // angry, until the log is carved. A count of 0 with insideLog set means it has
            // settled, and the goal ends.
            if (spider.insideLog && burrowTicks > 0) return true;
            if (spider.insideLog && burrowTicks == 0) return false; // Already settled inside
            if (spider.isAngry()) return false;
            return super.canContinueToUse();
        }

        @Override
        protected boolean isValidTarget(LevelReader level, BlockPos pos) {
            // Only target log/stem blocks, normal or hollow
            BlockState state = level.getBlockState(pos);
            // Hollow logs are valid targets so a spider can move into one that is already carved.
            return isNormalLog(state) || state.getBlock() instanceof HollowLogBlock;
        }

        @Override
        public void tick() {
            super.tick();
            // Everything below waits until the spider is within acceptedDistance of the block.
            if (this.isReachedTarget()) {
                BlockState state = spider.level().getBlockState(this.blockPos);
                if (state.getBlock() instanceof HollowLogBlock) {
                    // Already hollowed — enter as home log
                    spider.totalHollowed = MAX_HOLLOWED; // Don't dig more
                    spider.enterLog(this.blockPos);
                    return;
                }
                // The block changed between targeting and arrival (for example, broken), so
                // nothing happens this tick; a spider already burrowing in comes back out.
                if (!isNormalLog(state)) {
                    burrowTicks = 0;
                    if (spider.insideLog) spider.exitLog();
                    return;
                }

                // Runs enterLog's steps inline, and only on the first arrival tick, so later ticks
                // just count.
                if (burrowTicks == 0) {
                    // First entry — enter immediately (phase through walls)
                    spider.homeLogPos = this.blockPos;
                    spider.insideLog = true;
                    spider.noPhysics = true;
                    spider.setNoGravity(true);
                    spider.setDeltaMovement(0.0, 0.0, 0.0);
                    spider.getNavigation().stop();
                    spider.teleportTo(this.blockPos.getX() + 0.5, this.blockPos.getY() + 0.1, this.blockPos.getZ() + 0.5);
                }
                // Worked trace: the count is 1 on the first arrival tick, sounds play at 40 and
                // 80, and at 100 the log is hollowed, both counters reset and the spider is
                // entered again. canContinueToUse then sees insideLog with burrowTicks 0 and ends
                // the goal.
                burrowTicks++;
                // Scratching sounds while burrowing in
                if (burrowTicks % 40 == 0) {
                    spider.playSound(SoundEvents.SILVERFISH_AMBIENT, 0.6f, 0.8f + spider.random.nextFloat() * 0.4f);
                }
                // After 5 seconds, transform the log into a hollow log
                if (burrowTicks >= BURROW_TIME && spider.level() instanceof ServerLevel serverLevel) {
                    spider.hollowLogAt(serverLevel, this.blockPos);
                    burrowTicks = 0;
                    spider.insideDigTicks = 0;
                    // Enter the newly carved log immediately
                    spider.enterLog(this.blockPos);
                }
            }
        }

        @Override
        public void stop() {
            super.stop();
            // Resetting the count makes an interrupted burrow start over from the first-entry
            // step.
            burrowTicks = 0;
        }

        @Override
        public double acceptedDistance() {
            // The spider counts as arrived within 1.5 blocks of the target.
            return 1.5;
        }
    }
}
