// Stand-in for the game's neutral mob: anger that lasts until a game time, saved and loaded.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface NeutralMob {
    long getPersistentAngerEndTime();
    void setPersistentAngerEndTime(long time);
    EntityReference<LivingEntity> getPersistentAngerTarget();
    void setPersistentAngerTarget(EntityReference<LivingEntity> target);
    void startPersistentAngerTimer();
    Level level();
    void setTarget(LivingEntity target);
    default boolean isAngry() { return getPersistentAngerEndTime() > level().getGameTime(); }
    default void setTimeToRemainAngry(long ticks) { setPersistentAngerEndTime(level().getGameTime() + ticks); }

    /**
     * The flag is ignored and a new target never starts the timer here; the game's version does
     * both.
     */
    default void updatePersistentAnger(ServerLevel level, boolean stopIfNoTarget) {
        if (!isAngry() && getPersistentAngerTarget() != null) {
            setPersistentAngerTarget(null);
            setTarget(null);
        }
    }

    default void addPersistentAngerSaveData(ValueOutput output) { output.store("anger_end_time", Codec.LONG, getPersistentAngerEndTime()); }
    default void readPersistentAngerSaveData(Level level, ValueInput input) { setPersistentAngerEndTime(input.read("anger_end_time", Codec.LONG).orElse(0L)); }
}
