// Stand-in for the game's item stack: an item, a count and its data components.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipProvider;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ItemStack implements DataComponentGetter {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final List<DataComponentType<?>> TOOLTIP_ORDER = new ArrayList<>(List.of(DataComponents.ENCHANTMENTS));
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;
    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(item.components());
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return count; }
    public void shrink(int amount) { count -= amount; }

    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player && player.isCreative())) { shrink(amount); }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    /**
     * An empty stack is copied as it is; the game returns the shared empty stack.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public int getMaxStackSize() { return get(DataComponents.MAX_STACK_SIZE); }
    public int getMaxDamage() { return has(DataComponents.MAX_DAMAGE) ? get(DataComponents.MAX_DAMAGE) : 0; }
    public int getDamageValue() { return has(DataComponents.DAMAGE) ? get(DataComponents.DAMAGE) : 0; }

    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        // Unlike the game, creative players and unbreaking still take wear here, and the stack
        // shrinks without a break event.
        if (getMaxDamage() > 0) {
            set(DataComponents.DAMAGE, getDamageValue() + amount);
            if (getDamageValue() >= getMaxDamage()) { shrink(1); }
        }
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments enchantments = has(DataComponents.ENCHANTMENTS) ? get(DataComponents.ENCHANTMENTS) : new ItemEnchantments(new HashMap<>());
        enchantments.levels().put(enchantment, level);
        set(DataComponents.ENCHANTMENTS, enchantments);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    /**
     * Only components in the order list add lines; the game also adds the item name and other
     * details.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        for (DataComponentType<?> type : TOOLTIP_ORDER) {
            if (get(type) instanceof TooltipProvider provider) { provider.addToTooltip(context, lines::add, flag, this); }
        }
        return lines;
    }
}
