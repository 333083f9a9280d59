// Stand-in for Fabric API's creative tab events: one output event per tab.
package net.fabricmc.fabric.api.creativetab.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class CreativeModeTabEvents {
    private static final Map<CreativeModeTab, Event<ModifyOutput>> EVENTS = new HashMap<>();

    public static Event<ModifyOutput> modifyOutputEvent(CreativeModeTab tab) { return EVENTS.computeIfAbsent(tab, key -> new Event<>(listeners -> output -> listeners.forEach(listener -> listener.modifyOutput(output)))); }

    @FunctionalInterface
    public interface ModifyOutput { void modifyOutput(Consumer<ItemStack> output); }
}
