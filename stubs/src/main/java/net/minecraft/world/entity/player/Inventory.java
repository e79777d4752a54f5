// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
  public final Player player;
  public int selected;

  public Inventory(Player player) {
    super(36);
    this.player = player;
  }

  public ItemStack getSelected() { return getItem(selected); }

  /**
   * Fills slots strictly in index order, unlike Minecraft, which tops up matching stacks before
   * using empty slots.
   */
  public boolean add(ItemStack stack) {
    for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
      ItemStack there = getItem(i);
      if (there.isEmpty()) {
        setItem(i, stack.copy());
        stack.setCount(0);
      } else if (ItemStack.isSameItemSameComponents(there, stack)) {
        int n = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
        there.grow(n);
        stack.shrink(n);
      }
    }
    return stack.isEmpty();
  }
}
