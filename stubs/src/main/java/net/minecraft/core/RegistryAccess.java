// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public final class RegistryAccess implements HolderLookup.Provider {
  public static final RegistryAccess ALL = new RegistryAccess();
  private final Map<ResourceLocation, Registry<?>> registries = new HashMap<>();

  void add(Registry<?> registry) { registries.put(registry.key().location(), registry); }

  @SuppressWarnings("unchecked")
  public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
    Registry<E> registry = (Registry<E>) registries.get(key.location());
    if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
    return registry;
  }

  @Override
  public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return registryOrThrow(key); }
}
