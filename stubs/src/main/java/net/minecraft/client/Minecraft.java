// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
  private static Minecraft instance;
  public final Font font = new Font();
  public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
  public LocalPlayer player;
  public ClientLevel level;
  public Screen screen;

  public Minecraft() { instance = this; }

  public static Minecraft getInstance() { return instance; }

  public void setScreen(Screen screen) {
    this.screen = screen;
    // Uses a fixed 427 by 240 size; Minecraft uses the scaled window size.
    if (screen != null) screen.init(this, 427, 240);
  }
}
