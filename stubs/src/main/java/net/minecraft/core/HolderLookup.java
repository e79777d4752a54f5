// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
  interface Provider {
    <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key);
  }
}
