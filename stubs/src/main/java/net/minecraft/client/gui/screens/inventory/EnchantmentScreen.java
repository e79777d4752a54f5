// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.EnchantmentMenu;

public class EnchantmentScreen extends AbstractContainerScreen<EnchantmentMenu> {
  public EnchantmentScreen(EnchantmentMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

  @Override
  protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    for (int r = 0; r < 3; r++) {
      int cost = menu.costs[r];
      if (cost == 0) continue;
      boolean afford = minecraft.player.experienceLevel >= cost || minecraft.player.isCreative();
      int y = topPos + 16 + 19 * r;
      // Draws fixed placeholder text, where Minecraft draws random enchanting glyph names.
      graphics.drawWordWrap(font, Component.literal("elder glyphs"), leftPos + 80, y + 2, 108, afford ? 0x685E4A : 0x342F25);
      String c = String.valueOf(cost);
      graphics.drawString(font, c, leftPos + 166 - font.width(c), y + 9, afford ? 0x80FF20 : 0x407F10, true);
    }
  }
}
