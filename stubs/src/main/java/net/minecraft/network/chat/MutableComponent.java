// Stand-in for the game's translatable text with a formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private ChatFormatting formatting;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * Replaces the earlier formatting, where the game merges each style into the existing one.
     */
    public MutableComponent withStyle(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    public ChatFormatting getFormatting() { return formatting; }
    public String getKey() { return key; }
    @Override public String getString() { return String.format(Language.getOrDefault(key), args); }
}
