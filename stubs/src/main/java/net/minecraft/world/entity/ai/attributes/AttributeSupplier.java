// Stand-in for the game's default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public record AttributeSupplier(Map<Holder<Attribute>, Double> values) {
    /**
     * A plain mutable map here; the game keeps type defaults in DefaultAttributes.
     */
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
