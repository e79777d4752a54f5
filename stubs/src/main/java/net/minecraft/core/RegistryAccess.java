// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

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
