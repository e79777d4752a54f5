// Stand-in host launcher, not part of the mod.
package standin;

import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Boot implements ClassFileTransformer {
  static IMixinTransformer transformer;
  static final Set<String> loaded = ConcurrentHashMap.newKeySet();
  private static final List<RuntimeException> errors = new CopyOnWriteArrayList<>();
  static List<String> booted;
  private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
      "com/llamalad7/", "org/objectweb/", "standin/Boot", "org/junit/", "org/apache/", "net/bytebuddy/", "com/google/"};

  public static synchronized void boot(String loader) {
    if (booted != null) return;
    booted = mixinConfigs(loader);
    try {
      var inst = ByteBuddyAgent.install();
      MixinBootstrap.init();
      MixinExtrasBootstrap.init();
      for (String config : booted) Mixins.addConfiguration(config);
      Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
      gotoPhase.setAccessible(true);
      gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
      gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
      inst.addTransformer(new Boot());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void audit() {
    MixinEnvironment.getCurrentEnvironment().audit();
    if (!errors.isEmpty()) throw errors.get(0);
  }

  @Override
  public byte[] transform(ClassLoader cl, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
    if (cl == null || name == null || redefined != null) return null;
    String dotted = name.replace('/', '.');
    loaded.add(dotted);
    for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
    try {
      byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
      return out == bytes ? null : out;
    } catch (Throwable t) {
      RuntimeException error = new IllegalStateException("Mixins failed on " + dotted, t);
      error.printStackTrace();
      errors.add(error);
      return new byte[4]; // not a class file: the class fails to load instead of loading unwoven
    }
  }

  static List<String> mixinConfigs(String loader) {
    List<String> out = new ArrayList<>();
    if (loader.equals("fabric")) {
      JsonObject json = fabricModJson();
      if (json.has("mixins")) for (JsonElement e : json.getAsJsonArray("mixins"))
        out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
    } else {
      out.addAll(toml("mixins", "config"));
    }
    return out;
  }

  static JsonObject fabricModJson() {
    return JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
  }

  static List<String> toml(String section, String key) {
    List<String> out = new ArrayList<>();
    String current = "";
    for (String line : resource("META-INF/neoforge.mods.toml").split("\n")) {
      line = line.trim();
      if (line.startsWith("[")) current = line.replaceAll("[\\[\\]\\s]", "");
      else if (current.equals(section) && line.matches(key + "\\s*=.*"))
        out.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
    }
    return out;
  }

  static String resource(String name) {
    try (InputStream in = Boot.class.getClassLoader().getResourceAsStream(name)) {
      if (in == null) throw new IllegalStateException("Missing " + name + " on the classpath");
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
