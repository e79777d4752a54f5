// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  public static boolean shiftDown;
  protected Minecraft minecraft;
  protected Font font;
  public int width, height;
  protected final Component title;
  private final List<Button> renderables = new ArrayList<>();

  protected Screen(Component title) { this.title = title; }

  /**
   * Reads a settable static flag, not the keyboard as Minecraft does.
   */
  public static boolean hasShiftDown() { return shiftDown; }

  public final void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft;
    this.font = minecraft.font;
    this.width = width;
    this.height = height;
    renderables.clear();
    init();
  }

  protected void init() {}

  protected <T extends Button> T addRenderableWidget(T widget) {
    renderables.add(widget);
    return widget;
  }

  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    // Draws only buttons, while Minecraft's render also draws the background first.
    for (Button b : renderables) b.render(graphics, mouseX, mouseY, partialTick);
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (Button b : renderables) if (b.mouseClicked(mouseX, mouseY, button)) return true;
    return false;
  }

  public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }

  public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

  public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

  public void onClose() { minecraft.setScreen(null); }
}
