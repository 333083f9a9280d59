// Stand-in for the game client's block model render state: the block state whose model is drawn.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelRenderState {
    BlockState model;
    public boolean isEmpty() { return model == null; }
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int tint) { collector.submit(model, poseStack, light, overlay, tint); }
}
