// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public void putString(String key, String value) { values.put(key, value); }
  public void putInt(String key, int value) { values.put(key, value); }
  public void put(String key, Tag tag) { values.put(key, tag); }
  public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
  public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }
  public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
  public Set<String> getAllKeys() { return values.keySet(); }

  public boolean contains(String key, int type) {
    Object v = values.get(key);
    return switch (type) {
      case TAG_INT -> v instanceof Integer;
      case TAG_STRING -> v instanceof String;
      case TAG_COMPOUND -> v instanceof CompoundTag;
      // Any other type gives false here, even 99 (any numeric), which Minecraft matches against
      // every numeric tag.
      default -> false;
    };
  }

  @Override public String toString() { return values.toString(); }
}
