// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
  public final List<LootPoolEntryContainer> entries;
  public final NumberProvider rolls;

  private LootPool(List<LootPoolEntryContainer> entries, NumberProvider rolls) {
    this.entries = entries;
    this.rolls = rolls;
  }

  public static Builder lootPool() { return new Builder(); }

  public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
    int total = entries.stream().mapToInt(LootPoolEntryContainer::getWeight).sum();
    // No pool conditions or luck bonus rolls apply here, unlike the game's pools.
    for (int roll = (int) rolls.getFloat(context); roll > 0 && total > 0; roll--) {
      int pick = context.getRandom().nextInt(total);
      for (LootPoolEntryContainer entry : entries) {
        pick -= entry.getWeight();
        if (pick < 0) {
          entry.createItemStack(output, context);
          break;
        }
      }
    }
  }

  public static class Builder {
    private final List<LootPoolEntryContainer> entries = new ArrayList<>();
    private NumberProvider rolls;

    public Builder setRolls(NumberProvider rolls) {
      this.rolls = rolls;
      return this;
    }

    public Builder add(LootPoolEntryContainer.Builder entry) {
      entries.add(entry.build());
      return this;
    }

    public LootPool build() { return new LootPool(entries, rolls); }
  }
}
