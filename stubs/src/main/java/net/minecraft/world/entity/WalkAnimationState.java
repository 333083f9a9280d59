// Stand-in for the game's walk animation: a position that advances by a speed easing toward movement.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float position;
    private float speed;

    public void update(float movement, float factor) {
        speed += (movement - speed) * factor;
        position += speed;
    }

    public float position() { return position; }
    public float speed() { return speed; }
}
