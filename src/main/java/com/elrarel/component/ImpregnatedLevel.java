/*
 * Holds an item's impregnation level as an item component and saves it under one integer field. It
 * shows the level as a Roman numeral in the tooltip and maps it to a venom duration.
 */
package com.elrarel.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

/**
 * Tracks the impregnation level (I, II, III) of an item.
 */
public record ImpregnatedLevel(int level) implements TooltipProvider {

    public static final int MAX_LEVEL = 3;

    /**
     * Encodes as a map with one integer field, so level 2 is stored as {"level": 2}.
     */
    public static final Codec<ImpregnatedLevel> CODEC = RecordCodecBuilder.create(inst ->
            inst.group(
                    Codec.INT.fieldOf("level").forGetter(ImpregnatedLevel::level)
            ).apply(inst, ImpregnatedLevel::new)
    );

    private static final String[] ROMAN = {"I", "II", "III"};

    @Override
    public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltip,
                             TooltipFlag flag, DataComponentGetter components) {
        // Levels 1 to 3 index ROMAN at level - 1, so 2 gives "II". Any other value, such as 0 or
        // 5, is shown as plain digits.
        String roman = (level >= 1 && level <= MAX_LEVEL) ? ROMAN[level - 1] : String.valueOf(level);
        tooltip.accept(Component.translatable("tooltip.wilder-wilderness-bound.impregnated", roman)
                .withStyle(ChatFormatting.DARK_GREEN));
    }

    /**
     * Venom duration in ticks based on impregnation level.
     */
    public int getVenomTicks() {
        return switch (level) {
            case 1 -> 20;   // 1s
            case 2 -> 30;   // 1.5s
            case 3 -> 40;   // 2s
            // Levels outside 1 to 3 give no venom.
            default -> 0;
        };
    }
}
