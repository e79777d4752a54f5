// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting {
  DARK_GRAY, GRAY, RED, YELLOW, ITALIC
}
