// Stand-in for Minecraft.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.server.Bootstrap;

final class Language {
  private static Map<String, String> table;

  /**
   * A missing key gives null here, while Minecraft's getOrDefault returns the key itself.
   */
  static String get(String key) {
    if (table == null) {
      table = new HashMap<>();
      for (String path : Bootstrap.listResources("assets", "lang/en_us.json")) {
        try (InputStreamReader r = new InputStreamReader(Language.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
          JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
          throw new IllegalStateException("Bad language file " + path, e);
        }
      }
    }
    return table.get(key);
  }
}
