// Stand-in for NeoForge.
package net.neoforged.bus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.*;

public class EventBus implements IEventBus {
  private record Listener(Class<?> type, Consumer<Event> handler) { }

  private final List<Listener> listeners = new ArrayList<>();

  @Override
  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(Consumer<T> listener) {
    addListener((Class<T>) TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
    if (!Event.class.isAssignableFrom(eventType)) throw new IllegalArgumentException("Cannot tell the event type of " + listener);
    listeners.add(new Listener(eventType, (Consumer<Event>) listener));
  }

  @Override
  public void register(Object target) {
    boolean statics = target instanceof Class<?>;
    Class<?> cls = statics ? (Class<?>) target : target.getClass();
    for (Method method : cls.getDeclaredMethods()) {
      if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
      method.setAccessible(true);
      listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, statics ? null : target, event)));
    }
  }

  @Override
  public <T extends Event> T post(T event) {
    for (Listener listener : List.copyOf(listeners)) {
      // Stops at the first cancellation, so later listeners never see a cancelled event; NeoForge
      // still calls listeners that accept cancelled events and orders listeners by priority.
      if (event instanceof ICancellableEvent c && c.isCanceled()) break;
      if (listener.type().isInstance(event)) listener.handler().accept(event);
    }
    return event;
  }

  private static void invoke(Method method, Object target, Event event) {
    try {
      method.invoke(target, event);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException r) throw r;
      if (e.getCause() instanceof Error err) throw err;
      throw new IllegalStateException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
