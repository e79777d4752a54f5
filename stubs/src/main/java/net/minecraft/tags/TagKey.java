// Stand-in for Minecraft.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
  public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    return new TagKey<>(registry, location);
  }

  public boolean contains(ResourceLocation id) { return members(registry.location().getPath(), location).contains(id); }

  private static Set<ResourceLocation> members(String folder, ResourceLocation tag) {
    Set<ResourceLocation> out = new HashSet<>();
    String path = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
    InputStream in = TagKey.class.getClassLoader().getResourceAsStream(path);
    if (in == null) return out;
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
        // Object entries such as {"id": ..., "required": false}, which Minecraft tag files allow,
        // fail here as a bad tag.
        String v = e.getAsString();
        if (v.startsWith("#")) out.addAll(members(folder, ResourceLocation.parse(v.substring(1))));
        else out.add(ResourceLocation.parse(v));
      }
    } catch (Exception e) {
      throw new IllegalStateException("Bad tag " + path, e);
    }
    return out;
  }
}
