// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
  void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);
  void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);
  void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
