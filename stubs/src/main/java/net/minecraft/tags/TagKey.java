// Stand-in for the game's tag key; its members are read from data/<namespace>/tags/<kind>/<path>.json on the class path.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.GsonHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, List<?>> VALUES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }

    /**
     * Checks only ids listed directly, without expanding nested tags or object entries as the game
     * does.
     */
    public boolean contains(ResourceKey<T> key) {
        return VALUES.computeIfAbsent(this, tag -> {
            Map<String, Object> json = GsonHelper.read("data/" + location.namespace() + "/tags/" + registry.location().path() + "/" + location.path() + ".json");
            return json == null ? List.of() : (List<?>) json.get("values");
        }).contains(key.location().toString());
    }
}
