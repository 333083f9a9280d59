// Stand-in for Fabric API's biome selection context: a biome's key and its tags.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public record BiomeSelectionContext(ResourceKey<Biome> getBiomeKey) {
    public boolean hasTag(TagKey<Biome> tag) { return tag.contains(getBiomeKey); }
}
