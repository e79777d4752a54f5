// Stand-in for Minecraft.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;

public final class Bootstrap {
  private static boolean done;

  public static void bootStrap() {
    if (done) return;
    done = true;
    Items.ENCHANTING_TABLE.asItem();
    CreativeModeTabs.FUNCTIONAL_BLOCKS.location();
    MenuType.ENCHANTMENT.getClass();
    // Enchantments are read here from classpath JSON at bootstrap. In Minecraft they are
    // data-driven and load with the datapacks.
    Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
    for (String path : listResources("data", "enchantment/")) {
      String[] parts = path.split("/");
      String name = parts[parts.length - 1].replace(".json", "");
      try (InputStreamReader r = new InputStreamReader(Bootstrap.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
        Registry.register(enchantments, ResourceLocation.fromNamespaceAndPath(parts[1], name), Enchantment.fromJson(JsonParser.parseReader(r).getAsJsonObject()));
      } catch (Exception e) {
        throw new IllegalStateException("Bad enchantment " + path, e);
      }
    }
  }

  public static List<String> listResources(String root, String sub) {
    List<String> out = new ArrayList<>();
    try {
      Enumeration<URL> roots = Bootstrap.class.getClassLoader().getResources(root);
      while (roots.hasMoreElements()) {
        URL url = roots.nextElement();
        if (!url.getProtocol().equals("file")) continue;
        for (File ns : new File(url.toURI()).listFiles()) {
          File target = new File(ns, sub);
          String prefix = root + "/" + ns.getName() + "/" + sub;
          if (!sub.endsWith("/")) {
            if (target.isFile() && !out.contains(prefix)) out.add(prefix);
            continue;
          }
          File[] files = target.listFiles((d, n) -> n.endsWith(".json"));
          if (files != null) for (File f : files) if (!out.contains(prefix + f.getName())) out.add(prefix + f.getName());
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot list " + root, e);
    }
    Collections.sort(out);
    return out;
  }
}
