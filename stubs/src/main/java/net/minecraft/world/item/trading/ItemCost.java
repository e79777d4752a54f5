// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemCost(ItemLike item, int count) {
    public ItemStack itemStack() { return new ItemStack(item, count); }
}
