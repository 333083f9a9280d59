/*
 * Draws the venom spider with the vanilla spider model and layer, a texture in the mod's
 * namespace, and the model shrunk to half size.
 */
package com.elrarel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.elrarel.WilderWildernessBound;
import com.elrarel.entity.VenomSpider;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Venom Spider renderer — uses vanilla SpiderModel with a custom texture,
 * scaled to 50%.
 */
public class VenomSpiderRenderer extends MobRenderer<VenomSpider, LivingEntityRenderState, SpiderModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            WilderWildernessBound.MOD_ID, "textures/entity/venom_spider.png");

    /**
     * One factor for all three axes, so 0.5 halves the model's height, width and length alike.
     */
    private static final float SCALE = 0.5f;

    public VenomSpiderRenderer(EntityRendererProvider.Context context) {
        // The 0.25 passed on is the shadow radius.
        super(context, new SpiderModel(context.bakeLayer(ModelLayers.SPIDER)), 0.25f);
    }

    @Override
    protected void scale(LivingEntityRenderState state, PoseStack poseStack) {
        poseStack.scale(SCALE, SCALE, SCALE);
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState renderState) {
        // The same texture is returned for every spider, whatever its state.
        return TEXTURE;
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        // A plain living-entity state is enough, since neither scale nor getTextureLocation reads
        // anything from it.
        return new LivingEntityRenderState();
    }
}
