// Stand-in for Fabric API (host), not part of the mod.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricItemGroup {
    public static CreativeModeTab.Builder builder() { return CreativeModeTab.builder(); }
}
