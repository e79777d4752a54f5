// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
  T value();
  Optional<ResourceKey<T>> unwrapKey();
  boolean is(TagKey<T> tag);

  final class Reference<T> implements Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    public Reference(ResourceKey<T> key, T value) {
      this.key = key;
      this.value = value;
    }

    public ResourceKey<T> key() { return key; }
    @Override public T value() { return value; }
    @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(TagKey<T> tag) { return tag.contains(key.location()); }
    @Override public String toString() { return "Reference{" + key.location() + "}"; }
  }
}
