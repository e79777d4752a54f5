// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class Attributes {
  private static final ResourceKey<Registry<Attribute>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("attribute"));
  public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.225);
  public static final Holder<Attribute> JUMP_STRENGTH = register("generic.jump_strength", 0.7);

  private static Holder<Attribute> register(String name, double defaultValue) {
    // The holder is not added to any registry, unlike Minecraft's registered attributes.
    return new Holder.Reference<>(ResourceKey.create(REGISTRY, ResourceLocation.withDefaultNamespace(name)), new Attribute(defaultValue));
  }
}
