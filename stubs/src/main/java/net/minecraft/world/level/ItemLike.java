// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
