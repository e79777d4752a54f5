/*
 * Draws one slider row for a single enchantment and turns mouse input into a selected level for
 * it. The level, the initial level, the maximum, the unlock state and the active-count limit are
 * all read from the shared EnchantmentLogicController each time they are needed. New levels are
 * written back to that controller before the onLevelChanged callback is told. The owning screen
 * must call setPosition before rendering or routing clicks, and must forward press, drag and
 * release in that order.
 */
package com.dornelor.myenchantingpanel.client.gui;

import com.dornelor.myenchantingpanel.enchanting.EnchantmentLogicController;

import java.util.function.BiConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentSlider {

    /**
     * Row size in GUI pixels; the track is inset 3 px on each side, so both drawing and
     * updateFromMouseX use a 139 px wide track.
     */
    public static final int HEIGHT = 18;
    public static final int WIDTH = 145;

    // --- Colori di sfondo della traccia ---
    private static final int COLOR_BG_INACTIVE = 0xFF253330;
    private static final int COLOR_BG_ACTIVE   = 0xFF3A6E65;
    private static final int COLOR_BG_CONFLICT = 0xFF5A2A2F;
    private static final int COLOR_BG_LOCKED   = 0xFF222226;

    private final Holder<Enchantment> enchantment;
    private final EnchantmentLogicController logic;

    /**
     * Both stay 0 until setPosition is called, and every hit test and draw position is measured
     * from them.
     */
    private int x, y;
    /**
     * Set only by a left click on an usable row and cleared only by mouseReleased, so a drag keeps
     * working after the pointer leaves the row.
     */
    private boolean dragging = false;
    /**
     * When false, render and mouseClicked do nothing.
     */
    private boolean visible = true;

    /**
     * Called with the enchantment and its new level only after the controller already holds that
     * level.
     */
    private final BiConsumer<Holder<Enchantment>, Integer> onLevelChanged;

    public EnchantmentSlider(Holder<Enchantment> enchantment, EnchantmentLogicController logic, BiConsumer<Holder<Enchantment>, Integer> onLevelChanged) {
        this.enchantment = enchantment;
        this.logic = logic;
        this.onLevelChanged = onLevelChanged;
    }

    public void setPosition(int x, int y) { this.x = x; this.y = y; }
    public int getMaxLevel() { return logic.getMaxLevelFor(this.enchantment); }

    // Logic
    public boolean isCompatibleWithSelected() {
        // Any other valid enchantment with a level above 0 that cannot be combined with this one
        // makes the row incompatible; levels of 0 are ignored.
        for (Holder<Enchantment> other : logic.getValidEnchantments()) {
            if (!other.equals(this.enchantment) && logic.getSelectedLevel(other) > 0) {
                if (!Enchantment.areCompatible(this.enchantment, other)) return false;
            }
        }
        return true;
    }
    public boolean isUnlocked() { return logic.isEnchantmentUnlocked(enchantment); }
    public boolean isLimitReached() {
        int currentLvl = logic.getSelectedLevel(enchantment);
        // Only an unselected row is blocked by the limit, so rows already above level 0 stay
        // adjustable when the count equals the limit.
        return currentLvl == 0 && logic.getActiveSelectedCount() >= logic.getActiveLimit();
    }
    public boolean isLocked() { return !isUnlocked() || isLimitReached(); }

    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, boolean canAfford) {
        if (!visible) return;

        int currentLevel = logic.getSelectedLevel(enchantment);
        int initialLevel = logic.getInitialLevel(enchantment);
        int maxLevel = getMaxLevel();
        boolean hovered = isMouseOver(mouseX, mouseY);
        boolean compatible = isCompatibleWithSelected();
        boolean unlocked = isUnlocked();
        boolean limitReached = isLimitReached();
        boolean locked = !unlocked || limitReached;

        int bgX = this.x + 3;
        int bgW = WIDTH - 6;
        int bgY = this.y + 1;
        int bgY2 = this.y + HEIGHT - 1;
        int bgColor;

        // Colour priority is locked, then conflict, then active, then idle, so a locked row never
        // shows the conflict colour.
        if (locked) bgColor = COLOR_BG_LOCKED;
        else if (!compatible) bgColor = COLOR_BG_CONFLICT;
        else if (currentLevel > 0) bgColor = COLOR_BG_ACTIVE;
        else bgColor = COLOR_BG_INACTIVE;

        graphics.fill(bgX, bgY, bgX + bgW, bgY2, bgColor);

        if (hovered) {
            int borderColor = locked ? 0xFF666666 : 0xFF80A090;
            graphics.renderOutline(bgX, bgY, bgW, bgY2 - bgY, borderColor);
        }

        if (compatible && !locked) {
            // The handle is placed proportionally to level over max; for level 2 of max 4, (139 *
            // 2) / 4 = 69 with integer division. A max of 0 pins it to the left and avoids
            // dividing by zero.
            int handleCenterX = maxLevel > 0 ? (bgW * currentLevel) / maxLevel : 0;
            int hx = bgX + handleCenterX - 2;
            // Clamps the 5 px handle so it never draws outside the track at level 0 or at the
            // maximum.
            hx = Math.max(bgX, Math.min(bgX + bgW - 5, hx));
            int hy = this.y + 1; // Notch alto
            // The texture holds the idle handle at u = 0 and the highlighted handle at u = 5, both
            // taken from v = 197.
            int uOffset = (dragging || hovered) ? 5 : 0;
            graphics.blit(AdvancedEnchantingTableScreen.TEXTURE, hx, hy, uOffset, 197, 5, 16); // Knot: u=5 se attivo, u=0 se no, 5x16
        }

        String name = enchantment.value().description().getString();
        String displayName = (locked ? "🔒 " : "") + name + (currentLevel > 0 ? " " + toRoman(currentLevel) : "");

        // --- INIZIO CODICE TESTO RIMPICCIOLITO ---
        float scale = 0.8F;
        // Larghezza massima visibile del testo, in coordinate scalate
        int maxNameW = (int)((WIDTH - 12) / scale);

        // Width is measured unscaled and compared against a limit divided by the 0.8 scale: (145 -
        // 12) / 0.8 gives 166. Characters are removed until the text plus the ellipsis fits, but
        // never below 3 characters.
        if (font.width(displayName) > maxNameW) {
            while (displayName.length() > 3 && font.width(displayName + "\u2026") > maxNameW) {
                displayName = displayName.substring(0, displayName.length() - 1);
            }
            displayName = displayName + "\u2026";
        }

        int textColor;
        // Uses the same priority as the background, so the text colour always matches the track
        // state.
        if (locked) textColor = 0xFF777777;
        else if (!compatible) textColor = 0xFFFFAAAA;
        else if (currentLevel > 0) textColor = 0xFFFFEE77;
        else textColor = 0xFFDDDDDD;

        int textX = this.x + 8;
        int textY = this.y + 6;

        graphics.pose().pushPose();
        graphics.pose().scale(scale, scale, 1.0F);

        float invScale = 1.0F / scale;
        // Dividing by the scale cancels the 0.8 pose scale; x = 108 becomes 135, which draws back
        // at about 108.
        int drawX = (int)(textX * invScale);
        int drawY = (int)(textY * invScale);

        graphics.drawString(font, displayName, drawX, drawY, textColor, false);

        // Pops the scale so that later drawing, including the changed-level marker, uses normal
        // coordinates.
        graphics.pose().popPose();
        // --- FINE CODICE TESTO RIMPICCIOLITO ---

        if (currentLevel != initialLevel) graphics.fill(this.x + 1, this.y + 1, this.x + 3, this.y + HEIGHT - 1, 0xFFFFAA00);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible) return false;
        if (isMouseOver((int)mouseX, (int)mouseY)) {
            // Returns false without taking the event, so a locked or conflicting row leaves the
            // click for other widgets.
            if (isLocked() || !isCompatibleWithSelected()) return false;
            // A right click resets to level 0 at once. A left click starts a drag and also jumps
            // straight to the clicked position.
            if (button == 1) { logic.setSelectedLevel(enchantment, 0); onLevelChanged.accept(enchantment, 0); return true; }
            else if (button == 0) { dragging = true; updateFromMouseX((int)mouseX); return true; }
        }
        return false;
    }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging && visible && !isLocked()) { updateFromMouseX((int)mouseX); return true; }
        return false;
    }
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Ends any drag wherever the pointer is and reports the event as taken only if a drag was
        // active.
        if (dragging) { dragging = false; return true; }
        return false;
    }

    private void updateFromMouseX(int mouseX) {
        // Usa gli offset e la larghezza della traccia
        int sliderAreaX = x + 3;
        int sliderAreaWidth = WIDTH - 6;

        float ratio = (float)(mouseX - sliderAreaX) / sliderAreaWidth;
        ratio = Math.max(0.0f, Math.min(1.0f, ratio));
        // Rounds to the nearest level; with max 5 and the pointer 70 px into the track, 70 / 139 *
        // 5 = 2.52, which gives level 3. A pointer outside the track is clamped to 0 or max.
        int newLevel = Math.round(ratio * getMaxLevel());

        // Writes and notifies only when the level actually changes, so a drag within one step
        // fires no callbacks.
        if (newLevel != logic.getSelectedLevel(enchantment)) {
            logic.setSelectedLevel(enchantment, newLevel);
            onLevelChanged.accept(enchantment, newLevel);
        }
    }

    /**
     * Both bounds are inclusive, so the hit area is WIDTH + 1 by HEIGHT + 1 pixels.
     */
    public boolean isMouseOver(int mouseX, int mouseY) {
        // I limiti del click devono coincidere con la dimensione visiva
        return mouseX >= x && mouseX <= x + WIDTH && mouseY >= y && mouseY <= y + HEIGHT;
    }

    public Component getDescription() {
        // Builds the key from the registry key with ':' turned into '.', so minecraft:sharpness
        // gives enchantment.minecraft.sharpness.desc. A holder with no key gives
        // enchantment.unknown.desc.
        String key = "enchantment." + enchantment.unwrapKey().map(k -> k.location().toString().replace(":", ".")).orElse("unknown") + ".desc";
        return Component.translatable(key);
    }

    /**
     * Greedy subtraction from the largest value down: 14 takes X then IV, giving XIV. Zero or
     * negative levels give an empty string, so no suffix is shown.
     */
    private static String toRoman(int n) {
        if (n <= 0) return "";
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] romanLetters = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder roman = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (n >= values[i]) { n -= values[i]; roman.append(romanLetters[i]); }
        }
        return roman.toString();
    }

    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public Holder<Enchantment> getEnchantment() { return enchantment; }
    public int getY() { return y; }
    public boolean isDragging() { return dragging; }
}
