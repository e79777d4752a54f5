// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
