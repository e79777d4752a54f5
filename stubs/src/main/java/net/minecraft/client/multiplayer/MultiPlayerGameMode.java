// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public ServerPlayer serverPlayer;

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clicked(slotId, button, clickType, serverPlayer);
            menu.broadcastChanges();
        }
    }
}
