/*
 * Beneficial mob effect with a fixed color that overrides no behavior, so it does nothing by
 * itself.
 */
package com.elrarel.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Frost Resistance — passive marker effect.
 */
public class FrostResistanceEffect extends MobEffect {
    public FrostResistanceEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x99DDFF);
    }
}
