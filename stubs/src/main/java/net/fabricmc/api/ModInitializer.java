// Stand-in for Fabric Loader (host), not part of the mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
