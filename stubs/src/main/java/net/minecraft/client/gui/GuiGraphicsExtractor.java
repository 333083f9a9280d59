// Stand-in for the game client's GUI drawing: records the text drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public final List<DrawnText> drawn = new ArrayList<>();
    private final int width;
    public GuiGraphicsExtractor(int width) { this.width = width; }
    public int guiWidth() { return width; }
    /**
     * Ignores font and only records the call, where the game draws the text.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { drawn.add(new DrawnText(text, x, y, color, shadow)); }
    public record DrawnText(Component text, int x, int y, int color, boolean shadow) { }
}
