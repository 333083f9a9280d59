// Stand-in for the game's creative tabs used here.
package net.minecraft.world.item;

public final class CreativeModeTabs {
    public static final CreativeModeTab BUILDING_BLOCKS = new CreativeModeTab();
    public static final CreativeModeTab COMBAT = new CreativeModeTab();

}
