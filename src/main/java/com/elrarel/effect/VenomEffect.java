/*
 * Hurts the affected entity by 1 point of the mod's venom damage type on each tick that passes the
 * interval check, and keeps the effect running.
 */
package com.elrarel.effect;

import com.elrarel.WilderWildernessBound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Venom custom status effect.
 * Deals 1 damage every 25 ticks at amplifier 0 (the interval halves per amplifier level)
 * using a custom "venom" damage type.
 */
public class VenomEffect extends MobEffect {

    public static final ResourceKey<DamageType> VENOM_DAMAGE =
            ResourceKey.create(Registries.DAMAGE_TYPE,
                    Identifier.fromNamespaceAndPath(WilderWildernessBound.MOD_ID, "venom"));

    public VenomEffect() {
        super(MobEffectCategory.HARMFUL, 0x4E9331);
    }

    @Override
    public boolean applyEffectTick(ServerLevel serverLevel, LivingEntity mob, int amplifier) {
        mob.hurtServer(serverLevel,
                serverLevel.damageSources().source(VENOM_DAMAGE),
                1.0f);
        // Returning true keeps the effect active after the hit.
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // The shift halves the period per level: amplifier 0 gives 25, 1 gives 12, 2 gives 6, 3
        // gives 3, 4 gives 1, and 5 or more gives 0.
        int interval = 25 >> amplifier;
        // A zero interval would divide by zero, so the effect applies on every tick instead.
        return interval > 0 ? duration % interval == 0 : true;
    }
}
