// Stand-in for the game client's HUD; the game's own HUD elements are not drawn here.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.world.entity.player.Player;

public class Hud {
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) { }

    public enum HeartType {
        NORMAL, POISONED;
        /**
         * This is always NORMAL here, while the game picks the type from the player's effects and
         * freezing.
         */
        public static HeartType forPlayer(Player player) { return NORMAL; }
    }
}
