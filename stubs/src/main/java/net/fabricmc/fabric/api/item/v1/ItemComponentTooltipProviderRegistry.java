// Stand-in for Fabric API's tooltip order registry: places a component's tooltip after another's.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TooltipProvider;

public final class ItemComponentTooltipProviderRegistry {

    public static void addAfter(DataComponentType<?> anchor, DataComponentType<? extends TooltipProvider> type) { ItemStack.TOOLTIP_ORDER.add(ItemStack.TOOLTIP_ORDER.indexOf(anchor) + 1, type); }
}
