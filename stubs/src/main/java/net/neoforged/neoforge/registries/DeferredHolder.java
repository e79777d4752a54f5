// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/**
 * The value is only set through the field, never bound from a registry as in NeoForge.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
  final ResourceLocation id;
  T value;

  DeferredHolder(ResourceLocation id) { this.id = id; }

  @Override
  public T get() {
    if (value == null) throw new IllegalStateException("Registry object not present: " + id);
    return value;
  }
}
