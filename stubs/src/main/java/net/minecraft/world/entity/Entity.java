// Stand-in for the game's entity: position, motion, rotation, fire, powder snow, freezing ticks, synced data and saving.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int tickCount;
    public boolean isInPowderSnow;
    public boolean noPhysics;
    public boolean syncVelocity;
    public float yRotO;
    public float xRotO;
    protected final RandomSource random = RandomSource.create();
    private final EntityType<?> type;
    private final Level level;
    private final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private int remainingFireTicks;
    private int ticksFrozen;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) { }

    /**
     * Fire only counts down here; the game's tick also burns the entity, ignites it in lava and
     * puts it out in water.
     */
    public void tick() {
        xRotO = xRot;
        yRotO = yRot;
        tickCount++;
        isInPowderSnow = level.getBlockState(blockPosition()).is(Blocks.POWDER_SNOW);
        if (remainingFireTicks > 0) { remainingFireTicks--; }
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public SynchedEntityData getEntityData() { return entityData; }
    public RandomSource getRandom() { return random; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }

    /**
     * Only the block at the new feet position is checked, and only when moving down, snapping onto
     * its top; the game resolves full box collisions in every direction.
     */
    public void move(MoverType type, Vec3 movement) {
        double y = position.y + movement.y;
        onGround = false;
        if (!noPhysics && movement.y <= 0) {
            BlockPos feet = BlockPos.containing(position.x + movement.x, y, position.z + movement.z);
            BlockState state = level.getBlockState(feet);
            if (!state.getShape(level, feet).isEmpty()) {
                y = feet.getY() + 1;
                onGround = true;
                deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
            }
        }
        setPos(position.x + movement.x, y, position.z + movement.z);
    }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /**
     * Yaw and pitch are added unscaled here; the game's turn first scales both by 0.15.
     */
    public void turn(double yaw, double pitch) {
        setYRot(yRot + (float) yaw);
        setXRot(Math.max(-90, Math.min(90, xRot + (float) pitch)));
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public boolean isInLava() { return level.getFluidState(blockPosition()).getType() == Fluids.LAVA; }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticksFrozen) { this.ticksFrozen = ticksFrozen; }
    public int getTicksRequiredToFreeze() { return 140; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch); }
    /**
     * Empty here, unlike the game, which plays the block's step sound.
     */
    protected void playStepSound(BlockPos pos, BlockState state) { }
    /**
     * Only subclass data is written here; the game also saves position, motion, rotation and fire.
     */
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }
    protected void addAdditionalSaveData(ValueOutput output) { }
    protected void readAdditionalSaveData(ValueInput input) { }
}
