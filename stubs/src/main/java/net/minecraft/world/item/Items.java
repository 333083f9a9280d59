// Stand-in for the game's items used here.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    /**
     * Plain items in this stub; in the game the snowball and bow have their own classes with throw
     * and draw behaviour.
     */
    public static final Item SNOWBALL = new Item(new Item.Properties());
    public static final Item BOW = new Item(new Item.Properties());
    public static final Item IRON_SWORD = new Item(new Item.Properties().component(DataComponents.WEAPON, new Weapon(1)));
    public static final Item LEATHER_HELMET = new Item(new Item.Properties());
    public static final Item LEATHER_CHESTPLATE = new Item(new Item.Properties());
    public static final Item LEATHER_LEGGINGS = new Item(new Item.Properties());
    public static final Item LEATHER_BOOTS = new Item(new Item.Properties());
    public static final Item GLOWSTONE = new BlockItem(Blocks.GLOWSTONE, new Item.Properties());

}
