// Stand-in for the game client's entity model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class EntityModel {
    protected final ModelPart root;
    protected EntityModel(ModelPart root) { this.root = root; }
}
