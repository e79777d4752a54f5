// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
  private final Registry<T> registry;
  private final String namespace;
  private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  private DeferredRegister(Registry<T> registry, String namespace) {
    this.registry = registry;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }

  /**
   * A repeated name does not throw here, unlike NeoForge's register.
   */
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
    DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
    entries.put(holder, sup);
    return holder;
  }

  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, event -> {
      if (event.getRegistryKey().equals(registry.key())) entries.forEach(this::registerEntry);
    });
  }

  @SuppressWarnings("unchecked")
  private <I extends T> void registerEntry(DeferredHolder<T, I> holder, Supplier<? extends T> sup) {
    holder.value = (I) Registry.register(registry, holder.id, sup.get());
  }
}
