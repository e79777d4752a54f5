// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;

public final class LootItem {
  public static LootPoolEntryContainer.Builder lootTableItem(ItemLike item) { return new LootPoolEntryContainer.Builder(item.asItem()); }
}
