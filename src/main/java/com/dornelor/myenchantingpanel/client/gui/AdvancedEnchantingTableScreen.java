/*
 * Draws the client screen for the advanced enchanting table and lets the player pick a level for
 * each valid enchantment from a scrollable list of sliders. Each frame, the screen re-checks the
 * input item and the book type, and when either changes it resets the shared logic controller and
 * rebuilds the sliders. Moving a slider sends the new level to the server at once. The enchant
 * button sends only a confirmation packet, and is active when some level differs from its initial
 * value and the player can pay. A side panel shows XP, cost, discount and power, all read from the
 * same controller.
 */
package com.dornelor.myenchantingpanel.client.gui;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.enchanting.EnchantmentLogicController;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;
import com.dornelor.myenchantingpanel.network.NetworkHelper;
import com.dornelor.myenchantingpanel.network.PacketEnchantItem;
import com.dornelor.myenchantingpanel.network.PacketUpdateEnchantLevel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdvancedEnchantingTableScreen extends AbstractContainerScreen<AdvancedEnchantingTableMenu> {
    // Textura base
    public static final ResourceLocation TEXTURE = MyEnchantingPanel.id("textures/gui/enchant.png");

    // Dimensiones y coordenadas relativas a la textura del GUI
    private static final int GUI_WIDTH = 235;
    private static final int GUI_HEIGHT = 182;
    private static final int LIST_X = 61;
    private static final int LIST_Y = 15;
    private static final int LIST_WIDTH = 145;
    private static final int LIST_HEIGHT = 72;
    private static final int VISIBLE_ROWS = 4;

    // Componentes activos
    private final List<EnchantmentSlider> sliders = new ArrayList<>();
    /**
     * Index of the first visible slider, kept between 0 and size minus four by every writer.
     */
    private int scrollOffset = 0;
    private Button enchantButton;
    
    private boolean shiftHeld = false;
    private EnchantmentSlider hoveredSlider = null;
    /**
     * Set by a left click on the scrollbar track and cleared on the next release. While it is set,
     * drags move the list instead of reaching the sliders.
     */
    private boolean draggingScroll = false;

    public AdvancedEnchantingTableScreen(AdvancedEnchantingTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = GUI_WIDTH;
        this.imageHeight = GUI_HEIGHT;
    }

    @Override
    protected void init() {
        super.init();

        // El botón de encantar se solapa en el slot del ítem
        int btnX = leftPos + 37; // Sobre el slot del ítem (aproximado)
        int btnY = topPos + 37;
        enchantButton = addRenderableWidget(Button.builder(Component.empty(), btn -> onEnchantClicked())
                .bounds(btnX, btnY, 18, 18)
                .build());

        // Runs after super.init because slider positions depend on leftPos/topPos. Init runs again
        // on every resize, so sliders are rebuilt and scrolling restarts at the top.
        populateSliders();
    }
    private void populateSliders() {
        sliders.clear();
        scrollOffset = 0;

        EnchantmentLogicController logic = menu.logic;
        for (Holder<Enchantment> ench : logic.getValidEnchantments()) {
            // Holders without a registry key send nothing, so their level changes never reach the
            // server.
            EnchantmentSlider slider = new EnchantmentSlider(ench, logic, (enchHolder, level) -> {
                // Al cambiar el nivel se envía el nuevo nivel al servidor
                enchHolder.unwrapKey().ifPresent(key -> NetworkHelper.PACKET_SENDER.accept(new PacketUpdateEnchantLevel(key.location(), level)));
            });
            sliders.add(slider);
        }
        updateSliderPositions();
    }

    private void updateSliderPositions() {
        int startY = topPos + LIST_Y;
        int sliderX = leftPos + LIST_X;

        // Example: with scrollOffset 2, slider 3 has visualIndex 1 and is placed one slider height
        // below startY. Sliders 0–1 and 6 onward are hidden.
        for (int i = 0; i < sliders.size(); i++) {
            int visualIndex = i - scrollOffset;
            boolean visible = visualIndex >= 0 && visualIndex < VISIBLE_ROWS;
            sliders.get(i).setVisible(visible);
            if (visible) {
                sliders.get(i).setPosition(sliderX, startY + (visualIndex * EnchantmentSlider.HEIGHT));
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Título centrado
        Component titleComponent = Component.translatable("container.mep.advanced_enchanting_table");
        int titleW = font.width(titleComponent);
        // Label coordinates are relative to the GUI corner, so this centers the title across the
        // 235 px image width.
        int titleX = (imageWidth - titleW) / 2;
        graphics.drawString(font, titleComponent, titleX, 5, 0x404040, false);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        // Dibujar fondo del slot (rectángulo con borde gris)
        int slotX = leftPos + 36; // Justo 1px a la izquierda del botón/ítem (leftPos + 37)
        int slotY = topPos + 56;  // El ítem se pintará en (leftPos+37, topPos+57)
        
        // Borde interno/sombra
        graphics.fill(slotX, slotY, slotX + 18, slotY + 18, 0xFF373737); // Gris oscuro (top/left en MC)
        graphics.fill(slotX + 1, slotY + 1, slotX + 18, slotY + 18, 0xFFFFFFFF); // Blanco (bottom/right)
        graphics.fill(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF8B8B8B); // Centro gris
        
        // Mostrar Netherite fantasma si el slot 1 está vacío
        if (menu.getSlot(1).getItem().isEmpty()) {
            ItemStack ghostNetherite = new ItemStack(Items.NETHERITE_INGOT);
            // The alpha is reset right after the item draw; otherwise everything drawn later would
            // also be 35% transparent.
            graphics.setColor(1.0f, 1.0f, 1.0f, 0.35f); // 35% de opacidad
            graphics.renderItem(ghostNetherite, leftPos + 37, topPos + 57);
            graphics.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // Barra de desplazamiento (Si hay más encantamientos de los que caben)
        if (sliders.size() > VISIBLE_ROWS) {
            int maxScroll = sliders.size() - VISIBLE_ROWS;
            // Multiplication happens before integer division. With 10 sliders, maxScroll is 6, and
            // offset 3 gives 55*3/6 = 27, so the thumb is at topPos+43. The size check above keeps
            // maxScroll from being zero.
            int thumbY = topPos + 16 + 55 * scrollOffset / maxScroll;
                        boolean hoveredScroll = mouseX >= leftPos + LIST_X + LIST_WIDTH && mouseX <= leftPos + LIST_X + LIST_WIDTH + 12 &&
                                    mouseY >= topPos + 16 && mouseY <= topPos + 86;
                        // u=12 selects the highlighted thumb sprite while dragging or hovering.
                        int uOffset = draggingScroll || hoveredScroll ? 12 : 0;
                        graphics.blit(TEXTURE, leftPos + 206, thumbY, uOffset, 182, 12, 15);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);

// Dibujar el libro encantado por encima del botón y su fondo (escalado a 75%)
        ItemStack bookStack = new ItemStack(Items.ENCHANTED_BOOK);
        graphics.pose().pushPose();
        float bookScale = 0.75f;
        float invBookScale = 1.0f / bookScale; // 1.333f
        // Encogemos el contexto visual
        graphics.pose().scale(bookScale, bookScale, 1.0f);
        
        // Coordenadas escaladas para centrarlo lógicamente
        // Buscaremos centrar un ítem de 16x16 en la caja de 18x18
        // La caja de 18x18 inicia en x=37, y=37
        // El centro es 46, 46
        // El ítem escalado a 75% ocupará 12x12. Su esquina superior izquierda debe estar en 46-6=40, 46-6=40
        // Se divide por la escala para obtener las coordenadas en el sistema escalado
        int itemX = Math.round((leftPos + 40.0f) * invBookScale);
        int itemY = Math.round((topPos + 40.0f) * invBookScale);
        graphics.renderItem(bookStack, itemX, itemY);
        graphics.pose().popPose();

        shiftHeld = Screen.hasShiftDown();
        hoveredSlider = null;

        // Si el item cambia, hay que avisar al logicController
        syncSlidersIfNeeded();

        // Dibujar los componentes de la lista visible
        boolean canAfford = menu.logic.canAfford() || this.minecraft.player.isCreative();
        for (EnchantmentSlider slider : sliders) {
            if (slider.isVisible()) {
                slider.render(graphics, font, mouseX, mouseY, canAfford);
                // If sliders overlapped, the last hovered one in list order would own the tooltip.
                if (slider.isMouseOver(mouseX, mouseY)) {
                    hoveredSlider = slider;
                }
            }
        }

        // Panel de info
        renderInfoPanel(graphics, mouseX, mouseY);

        // Tooltip manual del encantamiento bajo el ratón
        if (hoveredSlider != null) {
            List<Component> tooltipLines = new ArrayList<>();
            Holder<Enchantment> ench = hoveredSlider.getEnchantment();
            tooltipLines.add(ench.value().description());

            // A locked entry shows the book it needs. A full selection shows count/limit instead.
            // Shift appends the long description in either case.
            if (!hoveredSlider.isUnlocked()) {
                tooltipLines.add(Component.literal("🔒 ").append(Component.literal("Bloqueado").withStyle(ChatFormatting.RED)));
                String reqBook = menu.logic.getRequiredBookName(ench);
                tooltipLines.add(Component.literal("Requiere: " + reqBook).withStyle(ChatFormatting.YELLOW));
            } else if (hoveredSlider.isLimitReached()) {
                int count = menu.logic.getActiveSelectedCount();
                int limit = menu.logic.getActiveLimit();
                tooltipLines.add(Component.literal("🔒 Límite de encantamientos alcanzado (" + count + "/" + limit + ")").withStyle(ChatFormatting.RED));
            }

            if (shiftHeld) {
                // Descripción completa
                tooltipLines.add(hoveredSlider.getDescription().copy().withStyle(ChatFormatting.GRAY));
            }
            graphics.renderComponentTooltip(font, tooltipLines, mouseX, mouseY);
        }

        // Actualizar botón de encantar
        updateEnchantButton();

        // Tooltip general
        renderTooltip(graphics, mouseX, mouseY);
    }

    private void drawScaledString(GuiGraphics graphics, Component component, int x, int y, int color, float scale) {
        graphics.pose().pushPose();
        graphics.pose().scale(scale, scale, 1.0f);
        // Coordinates are divided by the scale and truncated, so the text lands near (x,y) on
        // screen. Example at 0.8: x=106 becomes 132.5, truncated to 132, which draws at 105.6.
        float invScale = 1.0f / scale;
        graphics.drawString(font, component, (int)(x * invScale), (int)(y * invScale), color, false);
        graphics.pose().popPose();
    }

    private void renderInfoPanel(GuiGraphics graphics, int mouseX, int mouseY) {
        // Panel flotante justo a la izquierda del GUI base
        int boxWidth = 100;
        int boxHeight = 80;
        // The panel hangs 4 px left of the GUI and is 100 px wide, so it needs leftPos of at least
        // 104 to stay fully on screen.
        int boxX = leftPos - boxWidth - 4;
        int boxY = topPos + 10;

        // Fondo semitransparente
        graphics.fill(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xCC000000);
        graphics.renderOutline(boxX, boxY, boxWidth, boxHeight, 0xFF4A4A4A);
        
        int textX = boxX + 6;
        int textY = boxY + 6;
        float scale = 0.8f; // Reducir tamaño de fuente el 20%

        // Nivel de Experiencia
        int playerXP = this.minecraft.player.experienceLevel;
        drawScaledString(graphics, Component.translatable("gui.mep.player_xp", playerXP), textX, textY, 0xFF44FF44, scale);

        int cost = menu.logic.calculateCost();
        // Costo Final
        int costColor = playerXP < cost && !this.minecraft.player.isCreative() ? 0xFFFF4444 : 0xFFFFD700;
        drawScaledString(graphics, Component.translatable("gui.mep.cost_xp", cost), textX, textY + 10, costColor, scale);

        // Descuento total
        int discount = menu.logic.getTotalDiscountPercentage();
        drawScaledString(graphics, Component.literal("Descuento: " + discount + "%"), textX, textY + 20, 0xFFFFAA00, scale);

        // Poder de encantamiento (porcentaje sobre 15)
        float power = menu.logic.getEnchantmentPower();
        // Power is shown as a percentage of 15 with no decimals. For example, 7.5 shows as 50%,
        // and values above 15 exceed 100%.
        String pctText = String.format("%.0f", power * 100f / 15.0f) + "%";
        drawScaledString(graphics, Component.translatable("gui.mep.power", pctText), textX, textY + 30, 0xFF88AAFF, scale);

        // Hints
        if (!menu.logic.getInputStack().isEmpty()) {
            drawScaledString(graphics, Component.translatable("gui.mep.shift_hint_1"), textX, textY + 44, 0xFF888888, scale);
            drawScaledString(graphics, Component.translatable("gui.mep.shift_hint_2"), textX, textY + 52, 0xFF888888, scale);
        }
    }

    private void updateEnchantButton() {
        if (menu.logic.getInputStack().isEmpty()) {
            enchantButton.active = false;
            enchantButton.setMessage(Component.empty());
            return;
        }

        int cost = menu.logic.calculateCost();
        boolean hasChanges = false;
        // Stops at the first enchantment whose selected level differs from its initial level. If
        // nothing differs, the button stays inactive even when the cost is affordable.
        for (Holder<Enchantment> ench : menu.logic.getValidEnchantments()) {
            if (menu.logic.getSelectedLevel(ench) != menu.logic.getInitialLevel(ench)) {
                hasChanges = true;
                break;
            }
        }

        enchantButton.setMessage(Component.empty());
        enchantButton.active = hasChanges && (this.minecraft.player.experienceLevel >= cost || this.minecraft.player.isCreative());
    }

    private void onEnchantClicked() {
        // The packet carries only a flag. The chosen levels have already travelled one by one
        // through the slider callback's update packets.
        NetworkHelper.PACKET_SENDER.accept(new PacketEnchantItem(true));
    }

    /**
     * Snapshot of the last item the sliders were built for. It starts as the empty stack, so the
     * first frame with an item triggers a rebuild.
     */
    private ItemStack lastSyncedItem = ItemStack.EMPTY;
    private String lastSyncedBookType = "";

    private void syncSlidersIfNeeded() {
        ItemStack current = menu.getSlot(0).getItem();
        String currentBookType = menu.logic.getBookType();
        
        // Comparison covers item and components but not count, so stack size changes alone keep
        // the current slider levels. The snapshot is a copy, so later in-place changes to the
        // slot's stack are still detected.
        if (!ItemStack.isSameItemSameComponents(current, lastSyncedItem) || !currentBookType.equals(lastSyncedBookType)) {
            lastSyncedItem = current.copy();
            lastSyncedBookType = currentBookType;
            // The controller must learn the new item before populateSliders reads its valid
            // enchantments.
            menu.logic.onItemChanged(current);
            populateSliders(); // Recargar lista con los niveles iniciales
        }
    }

    // --- Scroll ---
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int listAbsX = leftPos + LIST_X;
        int listAbsY = topPos + LIST_Y;

        // The hit area extends 12 px past the list so wheel events over the scrollbar also scroll.
        if (mouseX >= listAbsX && mouseX <= listAbsX + LIST_WIDTH + 12 &&
                mouseY >= listAbsY && mouseY <= listAbsY + LIST_HEIGHT) {
            int maxScroll = Math.max(0, sliders.size() - VISIBLE_ROWS);
            // Scrolling up (positive scrollY) lowers the offset. Math.min returns a double and the
            // cast truncates, so offset 2 with a 0.5 trackpad step ends at 1.
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - scrollY));
            updateSliderPositions();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (sliders.size() > VISIBLE_ROWS) {
            // The track spans x 206–218 and y 16–86 relative to the GUI. It only responds when
            // more than four sliders exist.
            if (button == 0 && mouseX >= leftPos + 206 && mouseX <= leftPos + 218 &&
                mouseY >= topPos + 16 && mouseY <= topPos + 86) {
                draggingScroll = true;
                updateScrollFromMouseY(mouseY);
                return true;
            }
        }

        // The first slider that consumes the click stops the loop, so at most one slider reacts.
        for (EnchantmentSlider slider : sliders) {
            if (slider.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScroll) {
            updateScrollFromMouseY(mouseY);
            return true;
        }

        for (EnchantmentSlider slider : sliders) {
            if (slider.mouseDragged(mouseX, mouseY, button, dragX, dragY)) {
                return true;
            }
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (draggingScroll) {
            // The release is swallowed here, so sliders never see the release that ends a
            // scrollbar drag.
            draggingScroll = false;
            return true;
        }

        for (EnchantmentSlider slider : sliders) {
            // Every slider gets the release regardless of its return value, so whichever one was
            // being dragged can end its drag.
            slider.mouseReleased(mouseX, mouseY, button);
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    private void updateScrollFromMouseY(double mouseY) {
        int maxScroll = sliders.size() - VISIBLE_ROWS;
        int startY = topPos + 16;
        // 55px de recorrido de scrollbar, el thumb mide 15
        double relativeY = mouseY - startY - 7.5;
        float ratio = (float)relativeY / 55.0f;
        ratio = Math.max(0f, Math.min(1f, ratio));
        scrollOffset = Math.round(ratio * maxScroll);
        updateSliderPositions();
    }
}
