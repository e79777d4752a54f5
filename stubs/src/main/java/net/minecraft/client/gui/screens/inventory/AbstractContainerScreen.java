// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;
  protected final T menu;
  protected Slot hoveredSlot;

  public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
    super(title);
    this.menu = menu;
  }

  @Override
  protected void init() {
    leftPos = (width - imageWidth) / 2;
    topPos = (height - imageHeight) / 2;
  }

  @Override
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    renderBg(graphics, partialTick, mouseX, mouseY);
    super.render(graphics, mouseX, mouseY, partialTick);
    for (Slot slot : menu.slots) {
      if (!slot.getItem().isEmpty()) graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
    }
    hoveredSlot = slotAt(mouseX, mouseY);
    graphics.pose().pushPose();
    graphics.pose().translate(leftPos, topPos, 0);
    renderLabels(graphics, mouseX, mouseY);
    graphics.pose().popPose();
  }

  protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

  protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { graphics.drawString(font, title, 8, 6, 0x404040, false); }

  protected void renderTooltip(GuiGraphics graphics, int x, int y) {
    if (hoveredSlot != null && !hoveredSlot.getItem().isEmpty()) graphics.renderComponentTooltip(font,
        hoveredSlot.getItem().getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL), x, y);
  }

  private Slot slotAt(double mouseX, double mouseY) {
    for (Slot slot : menu.slots) {
      double dx = mouseX - leftPos - slot.x, dy = mouseY - topPos - slot.y;
      if (dx >= -1 && dx < 17 && dy >= -1 && dy < 17) return slot;
    }
    return null;
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (super.mouseClicked(mouseX, mouseY, button)) return true;
    Slot slot = slotAt(mouseX, mouseY);
    // Supports only pickup and shift quick-move, with no drag, swap or throw. A click outside
    // every slot does nothing here, whereas Minecraft drops the carried stack.
    if (slot == null) return false;
    minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button,
        hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP, minecraft.player);
    return true;
  }

  @Override
  public void onClose() {
    minecraft.player.closeContainer();
    super.onClose();
  }
}
