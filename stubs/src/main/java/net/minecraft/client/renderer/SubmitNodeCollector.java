// Stand-in for the game client's render submission queue: records each model submitted with its pose and colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();
    public void submit(Object model, PoseStack poseStack, int light, int overlay, int color) { submitted.add(new Submitted(model, poseStack.last(), color)); }
    public record Submitted(Object model, PoseStack.Pose pose, int color) { }
}
