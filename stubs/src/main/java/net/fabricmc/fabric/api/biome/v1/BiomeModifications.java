// Stand-in for Fabric API's biome modifications: spawns added to the selected biomes are recorded.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Only records spawns in SPAWNS; unlike Fabric API, no biome changes.
 */
public final class BiomeModifications {
    public static final List<Spawn> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type,
                                int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, category, type, weight, minGroupSize, maxGroupSize));
    }

    public record Spawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type,
                        int weight, int minGroupSize, int maxGroupSize) {
    }
}
