// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
  private final NonNullList<ItemStack> items;
  private final List<ContainerListener> listeners = new ArrayList<>();

  public SimpleContainer(int size) { this.items = NonNullList.withSize(size, ItemStack.EMPTY); }

  public void addListener(ContainerListener listener) { listeners.add(listener); }
  @Override public int getContainerSize() { return items.size(); }
  @Override public ItemStack getItem(int slot) { return items.get(slot); }

  @Override
  public ItemStack removeItem(int slot, int amount) {
    ItemStack stack = items.get(slot);
    if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
    ItemStack taken = stack.copyWithCount(Math.min(amount, stack.getCount()));
    stack.shrink(taken.getCount());
    if (stack.isEmpty()) items.set(slot, ItemStack.EMPTY);
    setChanged();
    return taken;
  }

  @Override
  public ItemStack removeItemNoUpdate(int slot) {
    ItemStack stack = items.get(slot);
    items.set(slot, ItemStack.EMPTY);
    return stack;
  }

  @Override
  public void setItem(int slot, ItemStack stack) {
    // The count is not clamped here. Minecraft limits the stored stack to the container's max
    // stack size.
    items.set(slot, stack);
    setChanged();
  }

  @Override
  public void setChanged() { for (ContainerListener listener : listeners) listener.containerChanged(this); }
}
