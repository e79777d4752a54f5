// Stand-in for Minecraft.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
  private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
  private final Map<Integer, Object> values;

  private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }

  public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
    int id = NEXT_ID.merge(owner, 1, Integer::sum);
    // Ids here come from a hash of the class name, not from the small per-class counter Minecraft
    // uses.
    return new EntityDataAccessor<>(owner.getName().hashCode() * 31 + id, serializer);
  }

  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> accessor) { return (T) values.get(accessor.id()); }
  public <T> void set(EntityDataAccessor<T> accessor, T value) { values.put(accessor.id(), accessor.serializer().copy(value)); }

  public static class Builder {
    private final Map<Integer, Object> values = new HashMap<>();

    public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
      values.put(accessor.id(), value);
      return this;
    }

    public SynchedEntityData build() { return new SynchedEntityData(values); }
  }
}
