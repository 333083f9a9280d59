// Stand-in for the game's attribute on one entity: a base value plus its modifiers.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

import java.util.HashMap;
import java.util.Map;

public class AttributeInstance {
    private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();
    private double baseValue;
    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    public void removeModifier(Identifier id) { modifiers.remove(id); }
    /**
     * Amounts are summed whatever the operation, without the game's clamping to the attribute's
     * range.
     */
    public double getValue() { return baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum(); }
}
