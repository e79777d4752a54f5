// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction {
    ItemStack run(ItemStack stack, LootContext context);
}
