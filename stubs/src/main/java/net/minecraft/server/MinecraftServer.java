// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
    public final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();

    public void execute(Runnable task) { task.run(); }
    public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.get(key); }
}
