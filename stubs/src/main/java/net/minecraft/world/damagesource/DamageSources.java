// Stand-in for the game's damage sources, found by damage type key in the level's data.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    private final Registry<DamageType> types;
    public DamageSources(Registry<DamageType> types) { this.types = types; }
    public DamageSource source(ResourceKey<DamageType> key) { return source(key, null, null); }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(types.get(key).orElseThrow(), direct, causing); }
    /**
     * This String overload is not in the game's DamageSources, which offers named methods such as
     * mobAttack.
     */
    public DamageSource source(String gameType, Entity direct, Entity causing) { return source(ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(gameType)), direct, causing); }
}
