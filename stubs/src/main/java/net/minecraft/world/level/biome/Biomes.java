// Stand-in for the game's biome keys used here.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
    public static final ResourceKey<Biome> CRIMSON_FOREST = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("crimson_forest"));
    public static final ResourceKey<Biome> WARPED_FOREST = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("warped_forest"));

}
