// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> slots = NonNullList.create();
  public final int containerId;
  private final MenuType<?> menuType;
  private final List<DataSlot> dataSlots = new ArrayList<>();
  private final List<ItemStack> lastSlots = new ArrayList<>();
  private final List<Integer> lastData = new ArrayList<>();
  private ItemStack carried = ItemStack.EMPTY;
  private ItemStack lastCarried = ItemStack.EMPTY;
  private ContainerSynchronizer synchronizer;

  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    this.menuType = menuType;
    this.containerId = containerId;
  }

  public MenuType<?> getType() { return menuType; }
  public abstract ItemStack quickMoveStack(Player player, int index);
  public abstract boolean stillValid(Player player);
  public Slot getSlot(int index) { return slots.get(index); }
  public void setCarried(ItemStack stack) { carried = stack; }
  /**
   * stateId is ignored, whereas Minecraft stores it as the menu's state id.
   */
  public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }
  public void setData(int id, int value) { dataSlots.get(id).set(value); }

  protected Slot addSlot(Slot slot) {
    slot.index = slots.size();
    slots.add(slot);
    lastSlots.add(ItemStack.EMPTY);
    return slot;
  }

  protected void addDataSlots(ContainerData data) {
    for (int i = 0; i < data.getCount(); i++) {
      dataSlots.add(DataSlot.forContainer(data, i));
      lastData.add(null);
    }
  }

  public void setSynchronizer(ContainerSynchronizer synchronizer) {
    this.synchronizer = synchronizer;
    broadcastChanges();
  }

  public void broadcastChanges() {
    if (synchronizer == null) return;
    for (int i = 0; i < slots.size(); i++) {
      ItemStack now = slots.get(i).getItem();
      if (!ItemStack.matches(lastSlots.get(i), now)) {
        lastSlots.set(i, now.copy());
        synchronizer.sendSlotChange(this, i, now);
      }
    }
    if (!ItemStack.matches(lastCarried, carried)) {
      lastCarried = carried.copy();
      synchronizer.sendCarriedChange(this, carried);
    }
    for (int i = 0; i < dataSlots.size(); i++) {
      int value = dataSlots.get(i).get();
      if (lastData.get(i) == null || lastData.get(i) != value) {
        lastData.set(i, value);
        synchronizer.sendDataChange(this, i, value);
      }
    }
  }

  public void clicked(int slotId, int button, ClickType clickType, Player player) {
    // Only quick-move and plain pickup are handled; Minecraft also treats swap, clone, throw and
    // pick-all clicks separately and treats slot -999 as dropping outside.
    if (clickType == ClickType.QUICK_MOVE) {
      // Calls quickMoveStack once, whereas Minecraft repeats it while the same item keeps moving.
      quickMoveStack(player, slotId);
      return;
    }
    Slot slot = getSlot(slotId);
    ItemStack inSlot = slot.getItem();
    if (carried.isEmpty()) {
      if (!inSlot.isEmpty()) {
        carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
        slot.setChanged();
      }
    } else if (slot.mayPlace(carried)) {
      if (inSlot.isEmpty()) {
        slot.set(carried.split(Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize())));
      } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
        int n = Math.min(button == 0 ? carried.getCount() : 1, inSlot.getMaxStackSize() - inSlot.getCount());
        inSlot.grow(n);
        carried.shrink(n);
        slot.setChanged();
      } else {
        slot.set(carried);
        carried = inSlot;
      }
    }
  }

  public void removed(Player player) {
    // Items that do not fit are not dropped here, unlike Minecraft, which throws them into the
    // world.
    if (!carried.isEmpty()) player.getInventory().add(carried);
    carried = ItemStack.EMPTY;
  }

  protected void clearContainer(Player player, Container container) {
    for (int i = 0; i < container.getContainerSize(); i++) player.getInventory().add(container.removeItemNoUpdate(i));
  }

  protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
    return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
        && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
  }

  protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
    boolean moved = false;
    for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
      for (int k = 0; k < endIndex - startIndex && !stack.isEmpty(); k++) {
        Slot slot = slots.get(reverseDirection ? endIndex - 1 - k : startIndex + k);
        ItemStack there = slot.getItem();
        if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there)) {
          int n = Math.min(stack.getCount(), Math.min(slot.getMaxStackSize(), there.getMaxStackSize()) - there.getCount());
          if (n > 0) {
            there.grow(n);
            stack.shrink(n);
            slot.setChanged();
            moved = true;
          }
        } else if (pass == 1 && there.isEmpty() && slot.mayPlace(stack)) {
          slot.set(stack.split(Math.min(stack.getCount(), Math.min(slot.getMaxStackSize(), stack.getMaxStackSize()))));
          moved = true;
        }
      }
    }
    return moved;
  }
}
