// Stand-in for Minecraft.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
  int getContainerSize();
  ItemStack getItem(int slot);
  ItemStack removeItem(int slot, int amount);
  ItemStack removeItemNoUpdate(int slot);
  void setItem(int slot, ItemStack stack);
  void setChanged();

  /**
   * Defaults to true, while Minecraft leaves stillValid abstract.
   */
  default boolean stillValid(Player player) { return true; }
}
