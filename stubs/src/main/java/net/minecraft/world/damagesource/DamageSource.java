// Stand-in for the game's damage source: its type and the entities behind it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(Holder.Reference<DamageType> type, Entity getDirectEntity, Entity getEntity) {
    public boolean is(TagKey<DamageType> tag) { return tag.contains(type.key()); }
    public boolean is(ResourceKey<DamageType> key) { return type.key().equals(key); }
}
