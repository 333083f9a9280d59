// Stand-in for the game client's living entity render state.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
