// Stand-in for the game client's mouse: each frame, accumulated movement turns the local player and is then cleared.
package net.minecraft.client;

public class MouseHandler {
    private double accumulatedDX;
    private double accumulatedDY;

    public void onMove(double dx, double dy) {
        accumulatedDX += dx;
        accumulatedDY += dy;
    }

    public void update() {
        turnPlayer();
        accumulatedDX = 0;
        accumulatedDY = 0;
    }

    /**
     * The raw deltas go straight to turn, while the game first applies mouse sensitivity and
     * smoothing.
     */
    public void turnPlayer() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) { minecraft.player.turn(accumulatedDX, accumulatedDY); }
    }
}
