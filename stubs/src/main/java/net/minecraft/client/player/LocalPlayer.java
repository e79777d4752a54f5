// Stand-in for Minecraft.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
  public Input input = new Input();

  public LocalPlayer(ClientLevel level) { super(level); }

  @Override
  public void aiStep() { super.aiStep(); }

  @Override
  public void closeContainer() {
    // Closes the server menu directly, sending no packet.
    Minecraft.getInstance().gameMode.serverPlayer.doCloseContainer();
    containerMenu = null;
  }
}
