// Stand-in for the game client's spider model.
package net.minecraft.client.model.monster.spider;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

public class SpiderModel extends EntityModel {
    public SpiderModel(ModelPart root) { super(root); }
}
