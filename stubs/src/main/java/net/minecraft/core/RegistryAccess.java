// Stand-in for the game's registry access: the data-driven registries (damage types, enchantments, recipes), filled from data on the class path.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.enchantment.Enchantment;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class RegistryAccess implements HolderLookup.Provider {
    /**
     * One global instance, whereas the game holds registry access per session.
     */
    public static final RegistryAccess INSTANCE = new RegistryAccess();
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    private RegistryAccess() {
        registries.put(Registries.DAMAGE_TYPE, new Registry<>(Registries.DAMAGE_TYPE, json -> new DamageType((String) json.get("message_id"))));
        // Decodes none of the file's fields, unlike the game's enchantment codec.
        registries.put(Registries.ENCHANTMENT, new Registry<>(Registries.ENCHANTMENT, json -> new Enchantment()));
        registries.put(Registries.RECIPE, new Registry<>(Registries.RECIPE, json -> (Recipe<?>) BuiltInRegistries.RECIPE_SERIALIZER
                .getValue(Identifier.parse((String) json.get("type"))).codec().decode(json)));
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = (Registry<T>) registries.get(key);
        if (registry == null) { throw new NoSuchElementException("Missing registry " + key.location()); }
        return registry;
    }
}
