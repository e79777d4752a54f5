// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);
    void set(int index, int value);
    int getCount();
}
