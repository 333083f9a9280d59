// Stand-in for the game's block state property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public class Property<T> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }
    public String getName(T value) { return String.valueOf(value).toLowerCase(Locale.ROOT); }

    /**
     * The game's getValue returns an empty Optional instead of throwing.
     */
    public T getValue(String valueName) {
        for (T value : values) {
            if (getName(value).equals(valueName)) { return value; }
        }
        throw new IllegalArgumentException("No value " + valueName + " for " + name);
    }
}
