// Stand-in for the game's state definition: a block's properties and its first state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;
    private final S any;

    private StateDefinition(Map<String, Property<?>> properties, S any) {
        this.properties = properties;
        this.any = any;
    }

    public S any() { return any; }
    public Property<?> getProperty(String name) { return properties.get(name); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();
        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) { properties.put(property.getName(), property); }
            return this;
        }

        /**
         * Builds only one state, with every property at its first possible value, whereas the
         * game's definition builds every combination and any() returns the first.
         */
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Object>, S> factory) {
            Map<Property<?>, Object> values = new LinkedHashMap<>();
            properties.values().forEach(property -> values.put(property, property.getPossibleValues().get(0)));
            return new StateDefinition<>(properties, factory.apply(owner, values));
        }
    }
}
