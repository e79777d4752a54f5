// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
  public boolean active = true;
  private final int x, y, width, height;
  private Component message;
  private final OnPress onPress;

  protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.message = message;
    this.onPress = onPress;
  }

  public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

  public Component getMessage() { return message; }

  public void setMessage(Component message) { this.message = message; }

  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    graphics.drawn.add("button|" + message.getString() + "|" + x + "|" + y + "|" + width + "|" + height + "|" + active);
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    // There is no visibility check and no click sound here; Minecraft's widget has both.
    if (!active || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
    onPress.onPress(this);
    return true;
  }

  public interface OnPress {
    void onPress(Button button);
  }

  public static class Builder {
    private final Component message;
    private final OnPress onPress;
    private int x, y, width = 150, height = 20;

    public Builder(Component message, OnPress onPress) {
      this.message = message;
      this.onPress = onPress;
    }

    public Builder bounds(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      return this;
    }

    public Button build() { return new Button(x, y, width, height, message, onPress); }
  }
}
