// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;

public class Registry<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
  private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
  private final List<Holder.Reference<T>> byIndex = new ArrayList<>();

  public Registry(ResourceKey<? extends Registry<T>> key) {
    this.key = key;
    RegistryAccess.ALL.add(this);
  }

  @SuppressWarnings("unchecked")
  public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
    // No frozen state is kept here, so late registration is allowed. Minecraft's registries throw
    // on registering once they are frozen.
    if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
    Holder.Reference<V> holder = new Holder.Reference<>(ResourceKey.create((ResourceKey<Registry<V>>) registry.key, id), value);
    registry.byId.put(id, holder);
    registry.byValue.put(value, holder);
    registry.byIndex.add(holder);
    return value;
  }

  public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
    return register(registry, key.location(), value);
  }

  public ResourceKey<? extends Registry<T>> key() { return key; }
  public T get(ResourceLocation id) { Holder.Reference<T> h = byId.get(id); return h == null ? null : h.value(); }
  public ResourceLocation getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().location(); }
  public int getId(T value) { return byIndex.indexOf(byValue.get(value)); }
  public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
  public Set<ResourceLocation> keySet() { return byId.keySet(); }

  public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
    Map<ResourceKey<T>, T> out = new LinkedHashMap<>();
    for (Holder.Reference<T> h : byIndex) out.put(h.key(), h.value());
    return out.entrySet();
  }
  public Stream<Holder.Reference<T>> holders() { return byIndex.stream(); }
  public Stream<T> stream() { return byIndex.stream().map(Holder.Reference::value); }
  public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }
  public Optional<Holder.Reference<T>> getHolder(int id) { return id >= 0 && id < byIndex.size() ? Optional.of(byIndex.get(id)) : Optional.empty(); }
}
