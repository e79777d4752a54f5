// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
  public final ServerPlayerGameMode gameMode;
  private final MinecraftServer server;
  private int containerCounter;
  private final ContainerSynchronizer synchronizer = new ContainerSynchronizer() {
    private AbstractContainerMenu client(AbstractContainerMenu menu) {
      AbstractContainerMenu c = Minecraft.getInstance().player.containerMenu;
      return c != null && c.containerId == menu.containerId ? c : null;
    }

    @Override public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) { if (client(menu) != null) client(menu).setItem(slot, 0, stack.copy()); }
    @Override public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) { if (client(menu) != null) client(menu).setCarried(stack.copy()); }
    @Override public void sendDataChange(AbstractContainerMenu menu, int id, int value) { if (client(menu) != null) client(menu).setData(id, value); }
  };

  public ServerPlayer(MinecraftServer server, ServerLevel level) {
    super(level);
    this.server = server;
    this.gameMode = new ServerPlayerGameMode(this, level);
  }

  public MinecraftServer getServer() { return server; }

  public OptionalInt openMenu(MenuProvider provider) {
    if (containerMenu != null) closeContainer();
    containerCounter = containerCounter % 100 + 1;
    AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
    if (menu == null) return OptionalInt.empty();
    MenuScreens.create(menu.getType(), Minecraft.getInstance(), containerCounter, provider.getDisplayName());
    containerMenu = menu;
    menu.setSynchronizer(synchronizer);
    return OptionalInt.of(containerCounter);
  }

  public void doCloseContainer() {
    if (containerMenu != null) containerMenu.removed(this);
    // Leaves no menu open. In Minecraft, containerMenu falls back to the player's inventoryMenu
    // and is never null.
    containerMenu = null;
  }

  @Override
  public void closeContainer() {
    // Resets the client side directly, where Minecraft sends a close packet.
    Minecraft.getInstance().player.containerMenu = null;
    Minecraft.getInstance().setScreen(null);
    doCloseContainer();
  }
}
