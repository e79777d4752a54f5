// Stand-in host launcher, not part of the mod.
package standin;

import com.google.gson.*;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.fabricmc.api.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

final class Loader {
  private static final List<Registry<?>> REGISTRIES = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
      BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB);

  static String fabric() throws Exception {
    Bootstrap.bootStrap();
    JsonObject json = Boot.fabricModJson();
    // Runs main then client entrypoints by constructing named classes only; Fabric also accepts
    // field and method references and other entrypoint kinds.
    for (String name : entrypoints(json, "main")) ((ModInitializer) construct(name)).onInitialize();
    for (String name : entrypoints(json, "client")) ((ClientModInitializer) construct(name)).onInitializeClient();
    Game.start();
    return json.get("id").getAsString();
  }

  static String neoforge() throws Exception {
    Bootstrap.bootStrap();
    // Only the first modId in the file is loaded; NeoForge loads every mod it lists.
    String modId = Boot.toml("mods", "modId").get(0);
    IEventBus modBus = new EventBus();
    List<String> mods = new ArrayList<>(), subscribers = new ArrayList<>();
    for (ClassNode node : modClasses()) {
      for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
        if (a.desc.equals("Lnet/neoforged/fml/common/Mod;") && modId.equals(value(a, "value"))) mods.add(node.name);
        if (a.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;") && modId.equals(value(a, "modid"))) subscribers.add(node.name);
      }
    }
    if (mods.size() != 1) throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + mods);
    construct(mods.get(0), modBus);
    for (String name : subscribers) {
      Class<?> cls = Class.forName(name.replace('/', '.'));
      EventBusSubscriber sub = cls.getAnnotation(EventBusSubscriber.class);
      if (Arrays.asList(sub.value()).contains(Dist.CLIENT))
        (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(cls);
    }
    // Posts RegisterEvent for these five registries only; NeoForge fires it for every registry,
    // such as sounds and entity types.
    for (Registry<?> registry : REGISTRIES) modBus.post(new RegisterEvent(registry.key()));
    modBus.post(new FMLCommonSetupEvent());
    modBus.post(new RegisterPayloadHandlersEvent());
    modBus.post(new FMLClientSetupEvent());
    modBus.post(new RegisterMenuScreensEvent());
    modBus.post(new EntityRenderersEvent.RegisterRenderers());
    Game.start();
    for (var tab : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet())
      modBus.post(new BuildCreativeModeTabContentsEvent(tab.getValue(), tab.getKey()));
    return modId;
  }

  static void print(String loader, String modId) {
    System.out.println("Started " + modId + " on " + loader);
    for (Registry<?> registry : REGISTRIES) {
      List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(Object::toString).sorted().toList();
      System.out.println(registry.key().location().getPath() + " (" + ids.size() + "): " + String.join(", ", ids));
    }
    System.out.println("payloads with server receivers (" + Payloads.RECEIVERS.size() + "): "
        + String.join(", ", Payloads.RECEIVERS.keySet().stream().map(Object::toString).toList()));
  }

  private static List<String> entrypoints(JsonObject json, String kind) {
    List<String> out = new ArrayList<>();
    JsonObject entrypoints = json.getAsJsonObject("entrypoints");
    if (entrypoints != null && entrypoints.has(kind)) for (JsonElement e : entrypoints.getAsJsonArray(kind))
      out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
    return out;
  }

  private static Object value(AnnotationNode a, String key) {
    for (int i = 0; a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
    return null;
  }

  private static List<ClassNode> modClasses() throws Exception {
    Path root = Path.of(Loader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
    List<ClassNode> out = new ArrayList<>();
    try (Stream<Path> files = Files.walk(root)) {
      for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
        try (InputStream in = Files.newInputStream(file)) {
          ClassNode node = new ClassNode();
          new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
          out.add(node);
        }
      }
    }
    return out;
  }

  private static Object construct(String name, Object... args) throws Exception {
    // Tries only a no-argument constructor or one taking IEventBus; NeoForge also accepts a
    // ModContainer and a Dist in mod constructors.
    Class<?>[] types = args.length == 0 ? new Class<?>[0] : new Class<?>[] {IEventBus.class};
    try {
      return Class.forName(name.replace('/', '.')).getConstructor(types).newInstance(args);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof Error err) throw err;
      throw (Exception) e.getCause();
    }
  }
}
