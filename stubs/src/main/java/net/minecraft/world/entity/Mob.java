// Stand-in for the game's mob: goals, target, navigation, melee attack and spawn setup.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;
    private final PathNavigation navigation;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = createNavigation(level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return new AttributeSupplier.Builder(); }
    protected void registerGoals() { }
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }
    public PathNavigation getNavigation() { return navigation; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }

    /**
     * Move, look and jump controls are not run here, unlike the game's step after navigation.
     */
    @Override
    protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        customServerAiStep((ServerLevel) level());
    }

    protected void customServerAiStep(ServerLevel level) { }

    /**
     * Damage is only the attack attribute; the game also adds enchantment bonuses, knockback and
     * fire.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target instanceof LivingEntity living
                && living.hurtServer(level, level.damageSources().source("mob_attack", this, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData spawnData) { return spawnData; }
    protected SoundEvent getAmbientSound() { return null; }
}
