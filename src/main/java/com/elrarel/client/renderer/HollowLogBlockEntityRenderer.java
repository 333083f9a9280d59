/*
 * Draws the block state held by a hollow log block entity as a smaller copy centered in the log's
 * cell. extractRenderState copies the contained block and resolves its model into the render
 * state. submit later draws from that state alone, without touching the block entity. A null block
 * or an empty model means nothing is drawn.
 */
package com.elrarel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.elrarel.block.HollowLogBlockEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the block contained in a hollow log, shrunk to 75%.
 */
public class HollowLogBlockEntityRenderer
        implements BlockEntityRenderer<HollowLogBlockEntity, HollowLogBlockEntityRenderer.RenderState> {

    private final BlockModelResolver blockModelResolver;

    public HollowLogBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.blockModelResolver = context.blockModelResolver();
    }

    @Override
    public RenderState createRenderState() {
        return new RenderState();
    }

    @Override
    public void extractRenderState(HollowLogBlockEntity be, RenderState state,
                                   float partialTick, Vec3 cameraPosition,
                                   ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        // Fills the shared base fields, including the light value that submit passes on to the
        // model.
        BlockEntityRenderState.extractBase(be, state, crumblingOverlay);
        state.containedBlock = be.getContainedBlock();
        if (state.containedBlock != null) {
            BlockModelRenderState modelState = new BlockModelRenderState();
            this.blockModelResolver.update(modelState, state.containedBlock, BlockDisplayContext.create());
            state.blockModelState = modelState;
        } else {
            // A null model makes submit return early, so a log with no contained block draws
            // nothing.
            state.blockModelState = null;
        }
    }

    @Override
    public void submit(RenderState state, PoseStack poseStack,
                       SubmitNodeCollector nodeCollector, CameraRenderState cameraState) {
        if (state.containedBlock == null || state.blockModelState == null || state.blockModelState.isEmpty()) {
            return;
        }

        // The push and pop keep the shrink from leaking into whatever is drawn after this block
        // entity.
        poseStack.pushPose();
        // Vertices are scaled first, then shifted. A corner at 0 lands at 0.125 and one at 1 lands
        // at 0.125 + 0.75 = 0.875, leaving an equal 0.125 margin on every side.
        poseStack.translate(0.125f, 0.125f, 0.125f);
        poseStack.scale(0.75f, 0.75f, 0.75f);

        state.blockModelState.submit(poseStack, nodeCollector, state.lightCoords,
                OverlayTexture.NO_OVERLAY, 0);

        poseStack.popPose();
    }

    public static class RenderState extends BlockEntityRenderState {
        public BlockState containedBlock = null;
        public BlockModelRenderState blockModelState = null;
    }
}
