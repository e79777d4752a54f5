// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.entries;

public final class EmptyLootItem {
  public static LootPoolEntryContainer.Builder emptyItem() { return new LootPoolEntryContainer.Builder(null); }
}
