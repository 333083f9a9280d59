// Stand-in for the game's registry: entries by id; a data-driven one loads data/<namespace>/<kind>/<path>.json from the class path on first lookup.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.GsonHelper;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<Map<String, Object>, T> dataLoader;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<Map<String, Object>, T> dataLoader) {
        this.key = key;
        this.dataLoader = dataLoader;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.location(), value); }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) { throw new IllegalStateException("Duplicate registration for " + id); }
        Holder.Reference<V> reference = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
        registry.byId.put(id, reference);
        registry.byValue.put(value, reference);
        return value;
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> reference = byValue.get(value);
        return reference != null ? reference : Holder.direct(value);
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return get(key.location()); }

    /**
     * In the game, data registries are filled when the world loads and frozen; they never read
     * files on lookup.
     */
    public Optional<Holder.Reference<T>> get(Identifier id) {
        if (!byId.containsKey(id) && dataLoader != null) {
            Map<String, Object> json = GsonHelper.read("data/" + id.namespace() + "/" + key.location().path() + "/" + id.path() + ".json");
            if (json != null) { register(this, id, dataLoader.apply(json)); }
        }
        return Optional.ofNullable(byId.get(id));
    }

    public T getValue(Identifier id) { return get(id).map(Holder.Reference::value).orElse(null); }

    public Identifier getKey(T value) {
        Holder.Reference<T> reference = byValue.get(value);
        return reference == null ? null : reference.key().location();
    }

    public Map<Identifier, T> entries() {
        Map<Identifier, T> entries = new LinkedHashMap<>();
        byId.forEach((id, reference) -> entries.put(id, reference.value()));
        return entries;
    }
}
