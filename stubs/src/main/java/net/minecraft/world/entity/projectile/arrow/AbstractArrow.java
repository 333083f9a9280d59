// Stand-in for the game's arrow: its owner, the weapon that shot it, and a hit that hurts, then runs the post-hurt effects.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
    private final Entity owner;
    private final ItemStack weapon;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, Entity owner, ItemStack weapon) {
        super(type, level);
        this.owner = owner;
        this.weapon = weapon;
    }

    public Entity getOwner() { return owner; }
    public ItemStack getWeaponItem() { return weapon; }

    public void onHitEntity(Entity target) {
        // Damage is fixed at 2 here; the game scales the arrow's base damage by its speed and adds
        // a critical bonus.
        if (target instanceof LivingEntity living && level() instanceof ServerLevel serverLevel
                && living.hurtServer(serverLevel, serverLevel.damageSources().source("arrow", this, owner), 2.0f)) {
            doPostHurtEffects(living);
        }
    }

    protected void doPostHurtEffects(LivingEntity target) { }
}
