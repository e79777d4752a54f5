// Stand-in for Minecraft.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
  public final List<String> drawn = new ArrayList<>();
  private final PoseStack pose = new PoseStack();
  private float alpha = 1;

  public PoseStack pose() { return pose; }

  /**
   * Only alpha is kept and red, green and blue are ignored, unlike Minecraft's color tint.
   */
  public void setColor(float r, float g, float b, float a) { alpha = a; }

  private String at(int x, int y) {
    float[] p = pose.transform(x, y, 0);
    return Math.round(p[0]) + "|" + Math.round(p[1]);
  }

  public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
    drawn.add("text|" + text + "|" + at(x, y) + "|" + Integer.toHexString(color));
    return x + font.width(text);
  }

  public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
    return drawString(font, text.getString(), x, y, color, shadow);
  }

  /**
   * Breaks lines only at spaces here, while Minecraft wraps with the font's splitter.
   */
  public void drawWordWrap(Font font, FormattedText text, int x, int y, int width, int color) {
    StringBuilder line = new StringBuilder();
    for (String word : text.getString().split(" ")) {
      if (line.length() > 0 && font.width(line + " " + word) > width) {
        drawString(font, line.toString(), x, y, color, false);
        y += font.lineHeight;
        line.setLength(0);
      }
      line.append(line.length() > 0 ? " " : "").append(word);
    }
    drawString(font, line.toString(), x, y, color, false);
  }

  public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    RenderType.bindTexture(texture);
    drawn.add("blit|" + texture + "|" + at(x, y) + "|" + u + "|" + v + "|" + width + "|" + height);
  }

  public void fill(int x1, int y1, int x2, int y2, int color) {
    drawn.add("fill|" + at(x1, y1) + "|" + at(x2, y2) + "|" + Integer.toHexString(color));
  }

  public void renderOutline(int x, int y, int width, int height, int color) {
    fill(x, y, x + width, y + 1, color);
    fill(x, y + height - 1, x + width, y + height, color);
    fill(x, y + 1, x + 1, y + height - 1, color);
    fill(x + width - 1, y + 1, x + width, y + height - 1, color);
  }

  public void renderItem(ItemStack stack, int x, int y) {
    drawn.add("item|" + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "|" + at(x, y) + "|" + alpha);
  }

  public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
    // The position is ignored; only the joined line text is recorded and nothing is drawn.
    drawn.add("tooltip|" + lines.stream().map(Component::getString).collect(Collectors.joining("\n")));
  }
}
