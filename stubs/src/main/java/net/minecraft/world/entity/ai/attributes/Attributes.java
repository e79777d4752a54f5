// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    private static final ResourceKey<Registry<Attribute>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("attribute"));
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.225);
    public static final Holder<Attribute> JUMP_STRENGTH = register("generic.jump_strength", 0.7);

    private static Holder<Attribute> register(String name, double defaultValue) {
        return new Holder.Reference<>(ResourceKey.create(REGISTRY, ResourceLocation.withDefaultNamespace(name)), new Attribute(defaultValue));
    }
}
