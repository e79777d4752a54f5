// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.level.storage.loot.entries;

public final class EmptyLootItem {
    public static LootPoolEntryContainer.Builder emptyItem() { return new LootPoolEntryContainer.Builder(null); }
}
