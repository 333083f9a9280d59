// Stand-in for the game client's living entity renderer: fills the render state from the entity and submits the model at the renderer's scale.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel> {
    protected final M model;

    @SuppressWarnings("unchecked")
    protected LivingEntityRenderer(EntityRendererProvider.Context context, EntityModel model, float shadowRadius) { this.model = (M) model; }
    public abstract S createRenderState();
    public abstract Identifier getTextureLocation(S state);

    /**
     * Copies only the walk animation, where the game's version also fills position, rotations, age
     * and more.
     */
    public void extractRenderState(T entity, S state, float partialTick) {
        state.walkAnimationPos = entity.walkAnimation.position();
        state.walkAnimationSpeed = entity.walkAnimation.speed();
    }

    protected void scale(S state, PoseStack poseStack) { }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        poseStack.pushPose();
        scale(state, poseStack);
        // Light is always 0 here, where the game submits with the state's packed light and a hurt
        // overlay.
        collector.submit(getTextureLocation(state), poseStack, 0, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
    }
}
