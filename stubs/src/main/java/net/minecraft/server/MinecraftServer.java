// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
  public final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();

  /**
   * Runs at once on the calling thread, while Minecraft queues the task when it is called from
   * another thread.
   */
  public void execute(Runnable task) { task.run(); }
  public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.get(key); }
}
