// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;

public final class LootItem {
    public static LootPoolEntryContainer.Builder lootTableItem(ItemLike item) { return new LootPoolEntryContainer.Builder(item.asItem()); }
}
