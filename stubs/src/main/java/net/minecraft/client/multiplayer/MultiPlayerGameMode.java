// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public class MultiPlayerGameMode {
  public ServerPlayer serverPlayer;

  public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
    // Clicks the server menu directly rather than sending packets.
    AbstractContainerMenu menu = serverPlayer.containerMenu;
    if (menu != null && menu.containerId == containerId) {
      menu.clicked(slotId, button, clickType, serverPlayer);
      menu.broadcastChanges();
    }
  }
}
