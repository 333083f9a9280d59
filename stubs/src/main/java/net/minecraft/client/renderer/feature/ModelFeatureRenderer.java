// Stand-in for the game client's model feature renderer; only its crumbling overlay type is used.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {

    public static final class CrumblingOverlay { }
}
