// Stand-in for the game client's font: a fixed width per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /**
     * Every character counts as 6 wide, while the game's font measures each glyph.
     */
    public int width(Component text) { return text.getString().length() * 6; }
}
