// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.entries;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootPoolEntryContainer {
  private final Item item;
  private final int weight;
  private final List<LootItemFunction> functions;

  LootPoolEntryContainer(Item item, int weight, List<LootItemFunction> functions) {
    this.item = item;
    this.weight = weight;
    this.functions = functions;
  }

  public Item getItem() { return item; }
  /**
   * Returns the raw weight; the game's entries add quality times luck and can carry conditions.
   */
  public int getWeight() { return weight; }

  public void createItemStack(Consumer<ItemStack> output, LootContext context) {
    if (item == null) return;
    ItemStack stack = new ItemStack(item);
    for (LootItemFunction function : functions) stack = function.run(stack, context);
    output.accept(stack);
  }

  public static class Builder {
    private final Item item;
    private final List<LootItemFunction> functions = new ArrayList<>();
    private int weight = 1;

    Builder(Item item) { this.item = item; }

    public Builder setWeight(int weight) {
      this.weight = weight;
      return this;
    }

    public Builder apply(LootItemFunction function) {
      functions.add(function);
      return this;
    }

    public LootPoolEntryContainer build() { return new LootPoolEntryContainer(item, weight, functions); }
  }
}
