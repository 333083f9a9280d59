// Stand-in for the game's potion: its effects.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectInstance;

import java.util.List;

public class Potion {
    private final List<MobEffectInstance> effects;

    /**
     * The name is not kept, unlike the game.
     */
    public Potion(String name, MobEffectInstance... effects) { this.effects = List.of(effects); }
    public List<MobEffectInstance> getEffects() { return effects; }
}
