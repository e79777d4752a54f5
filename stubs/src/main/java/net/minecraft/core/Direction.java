// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
