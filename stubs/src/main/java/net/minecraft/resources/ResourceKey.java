// Stand-in for Minecraft.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public final class ResourceKey<T> {
  private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
  private final ResourceLocation registry;
  private final ResourceLocation location;

  private ResourceKey(ResourceLocation registry, ResourceLocation location) {
    this.registry = registry;
    this.location = location;
  }

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
    return create(registryKey.location, location);
  }

  public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
    return create(ResourceLocation.withDefaultNamespace("root"), location);
  }

  @SuppressWarnings("unchecked")
  private static <T> ResourceKey<T> create(ResourceLocation registry, ResourceLocation location) {
    return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " " + location, k -> new ResourceKey<>(registry, location));
  }

  public ResourceLocation location() { return location; }
  @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
