// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, RED, YELLOW, ITALIC
}
