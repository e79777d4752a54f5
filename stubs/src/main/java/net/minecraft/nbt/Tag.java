// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_INT = 3;
    byte TAG_STRING = 8;
    byte TAG_COMPOUND = 10;
}
