// Stand-in for the game's enchantments component: a level per enchantment, one tooltip line each.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

import java.util.Map;
import java.util.function.Consumer;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) implements TooltipProvider {
    /**
     * Each line holds only the level; the game shows each enchantment's name as well.
     */
    @Override public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltip, TooltipFlag flag, DataComponentGetter components) { levels.forEach((enchantment, level) -> tooltip.accept(Component.translatable("enchantment.level", level))); }
}
