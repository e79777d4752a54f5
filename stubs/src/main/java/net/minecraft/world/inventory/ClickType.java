// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
