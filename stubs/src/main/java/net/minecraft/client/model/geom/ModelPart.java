// Stand-in for the game client's baked model part.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) { }
