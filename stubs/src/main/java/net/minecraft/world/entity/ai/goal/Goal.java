// Stand-in for the game's AI goal; a goal the stand-in does not run never starts.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /**
     * Never starts here, unlike the game's abstract canUse.
     */
    public boolean canUse() { return false; }
    public boolean canContinueToUse() { return canUse(); }
    public void start() { }
    public void stop() { }
    public void tick() { }
}
