// Stand-in for Minecraft.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record SimpleMenuProvider(Constructor menuConstructor, Component title) implements MenuProvider {
  @Override public Component getDisplayName() { return title; }
  @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return menuConstructor.createMenu(id, inventory, player); }

  public interface Constructor {
    AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
  }
}
