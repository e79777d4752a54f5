// Stand-in for NeoForge (host), not part of the mod.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
