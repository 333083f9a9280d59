// Stand-in for the game's creative tab: building its contents fires the tab's output event.
package net.minecraft.world.item;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;

import java.util.ArrayList;
import java.util.List;

public final class CreativeModeTab {
    public List<ItemStack> buildContents() {
        List<ItemStack> contents = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(this).invoker().modifyOutput(contents::add);
        return contents;
    }
}
