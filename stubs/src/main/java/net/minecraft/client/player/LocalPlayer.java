// Stand-in for the game client's own player, with its input.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientInput input = new ClientInput();
    public LocalPlayer(ClientLevel level) { super(level); }
    @Override public void tick() { super.tick(); }
}
