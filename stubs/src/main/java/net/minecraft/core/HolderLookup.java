// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface Provider {
        <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key);
    }
}
