// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class EnchantmentMenu extends AbstractContainerMenu {
  public final int[] costs = new int[3];
  public final int[] enchantClue = {-1, -1, -1};
  public final int[] levelClue = {-1, -1, -1};

  /**
   * Adds no slots or data slots, unlike Minecraft's item and lapis slots.
   */
  public EnchantmentMenu(int containerId, Inventory inventory) { super(MenuType.ENCHANTMENT, containerId); }

  @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
  @Override public boolean stillValid(Player player) { return true; }
}
