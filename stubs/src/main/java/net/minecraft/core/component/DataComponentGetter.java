// Stand-in for the game's read access to data components.
package net.minecraft.core.component;

public interface DataComponentGetter { <T> T get(DataComponentType<T> type); }
