/*
 * Replaces the option labels the enchantment screen draws with real enchantment names. The wrap
 * catches each drawWordWrap call in renderBg and maps its y back to an option row. It reads that
 * row's id and level from the menu's enchantClue and levelClue, resolves the id in the client
 * level's enchantment registry, and draws the full name instead. Any step that fails runs the
 * original call with its arguments unchanged.
 */
package com.dornelor.myenchantingpanel.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Intercepts the word-wrap draw call in the vanilla enchantment screen and replaces
 * the label text with the full enchantment name formatted via
 * {@link Enchantment#getFullname}.
 */
@Mixin(EnchantmentScreen.class)
public abstract class MixinEnchantmentScreen extends AbstractContainerScreen<EnchantmentMenu> {

    /**
     * Present only because the class extends AbstractContainerScreen, whose constructor Java
     * requires the subclass to call.
     */
    public MixinEnchantmentScreen(EnchantmentMenu menu,
                                  Inventory playerInventory,
                                  Component title) {
        super(menu, playerInventory, title);
    }

    @WrapOperation(
            method = "renderBg",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;drawWordWrap(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/FormattedText;IIII)V"
            )
    )
    private void mep$drawEnchantmentName(GuiGraphics guiGraphics,
                                         Font font,
                                         FormattedText text,
                                         int x,
                                         int y,
                                         int width,
                                         int color,
                                         Operation<Void> original) {
        // Each of the three option rows is 19 px tall, starting 16 px below the top.
        int row = (y - this.topPos - 16) / 19;
        // Rows are 0 to 2; for example y = topPos + 54 gives (54 − 16) / 19 = 2, while y = topPos
        // + 73 gives 3 and falls back to the vanilla draw.
        if (row < 0 || row >= 3) {
            original.call(guiGraphics, font, text, x, y, width, color);
            return;
        }

        int[] clue = this.menu.enchantClue;
        int[] level = this.menu.levelClue;
        if (clue == null || row >= clue.length) {
            original.call(guiGraphics, font, text, x, y, width, color);
            return;
        }

        int eid = clue[row];
        int lvl = level[row];
        // A negative clue marks an option with no enchantment; the client level must exist before
        // its registries can be read.
        if (eid < 0 || minecraft == null || minecraft.level == null) {
            original.call(guiGraphics, font, text, x, y, width, color);
            return;
        }

        Registry<Enchantment> reg = minecraft.level.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        // The clue is a numeric registry id, so the holder is fetched by index; an id this
        // registry lacks gives an empty result.
        Optional<Holder.Reference<Enchantment>> holder = reg.getHolder(eid);
        if (holder.isEmpty()) {
            original.call(guiGraphics, font, text, x, y, width, color);
            return;
        }

        // getFullname builds the name together with its level, drawn at the same position, width
        // and colour the original label would have used.
        Component replacement = Enchantment.getFullname(holder.get(), lvl);
        guiGraphics.drawWordWrap(font, replacement, x, y, width, color);
    }
}
