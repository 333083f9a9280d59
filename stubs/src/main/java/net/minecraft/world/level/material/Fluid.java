// Stand-in for the game's fluid: its source state and tick delay.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;
    private final FluidState source = new FluidState(this);
    public Fluid(int tickDelay) { this.tickDelay = tickDelay; }
    public FluidState getSource(boolean falling) { return source; }
    /**
     * The level is ignored here; the game's lava ticks faster where ultra-warm.
     */
    public int getTickDelay(LevelReader level) { return tickDelay; }
}
