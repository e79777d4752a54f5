// Stand-in for NeoForge (host), not part of the mod.
package net.neoforged.bus.api;

public abstract class Event {
    boolean canceled;
}
