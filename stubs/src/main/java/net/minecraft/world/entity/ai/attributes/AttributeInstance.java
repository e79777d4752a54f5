// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
  private final double baseValue;
  private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

  public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

  public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
  public void removeModifier(ResourceLocation id) { modifiers.remove(id); }

  public double getValue() {
    double value = baseValue;
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
    double result = value;
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) result += value * m.amount();
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) result *= 1 + m.amount();
    // Returns the raw result, whereas Minecraft also clamps it to the attribute's allowed range.
    return result;
  }
}
