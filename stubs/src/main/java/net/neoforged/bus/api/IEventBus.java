// Stand-in for NeoForge (host), not part of the mod.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // The event type is read from the listener's generic signature (a method reference or a typed lambda).
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    // A Class: its static @SubscribeEvent methods; an object: its instance ones.
    void register(Object target);

    <T extends Event> T post(T event);
}
