// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class LootTable {
  public final List<LootPool> pools;

  private LootTable(List<LootPool> pools) { this.pools = pools; }

  public static Builder lootTable() { return new Builder(); }
  public void addPool(LootPool pool) { pools.add(pool); }

  /**
   * Collects items straight from pools; Minecraft also splits oversized stacks.
   */
  public List<ItemStack> getRandomItems(LootContext context) {
    List<ItemStack> out = new ArrayList<>();
    for (LootPool pool : pools) pool.addRandomItems(out::add, context);
    return out;
  }

  public static class Builder {
    private final List<LootPool> pools = new ArrayList<>();

    public Builder withPool(LootPool.Builder pool) {
      pools.add(pool.build());
      return this;
    }

    public LootTable build() { return new LootTable(pools); }
  }
}
