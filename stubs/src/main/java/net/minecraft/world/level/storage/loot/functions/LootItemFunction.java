// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction {
  ItemStack run(ItemStack stack, LootContext context);
}
