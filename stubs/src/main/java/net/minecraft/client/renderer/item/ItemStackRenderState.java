// Stand-in for the game client's item render state: the item resolved, submitted with a colour.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.Item;

public class ItemStackRenderState {
    Item item;
    public void clear() { item = null; }
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int color) { collector.submit(item, poseStack, light, overlay, color); }
}
