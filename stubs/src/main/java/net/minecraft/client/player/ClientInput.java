// Stand-in for the game client's movement input.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;

public class ClientInput { public Input keyPresses = Input.EMPTY; }
