/*
 * Adds a dark-gray italic description line per enchantment to an item's tooltip while Shift is
 * held. The injection runs after getTooltipLines has built its list. It then feeds the item's
 * enchantments and its stored enchantments in turn to appendDescriptions, which appends one
 * translatable line per enchantment to that same list.
 */
package com.dornelor.myenchantingpanel.mixin.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Appends enchantment descriptions to the tooltip, shown only while Shift is held.
 *
 * <p>Each description is the translation key
 * {@code enchantment.<namespace>.<path>.desc}, styled dark-gray italic, for both
 * regular and stored enchantments.</p>
 */
@Mixin(ItemStack.class)
public class MixinItemStack {

    @Inject(
            method = "getTooltipLines",
            at = @At("RETURN")
    )
    private void mep$injectEnchantDescriptions(Item.TooltipContext context,
                                               Player player,
                                               TooltipFlag tooltipFlag,
                                               CallbackInfoReturnable<List<Component>> cir) {
        // Without Shift the list is returned exactly as vanilla built it.
        if (!Screen.hasShiftDown()) return;

        List<Component> tooltip = cir.getReturnValue();
        if (tooltip == null) return;

        // The mixin code runs inside ItemStack, so the double cast gives a typed reference to the
        // stack itself.
        ItemStack self = (ItemStack) (Object) this;

        // Two passes: normal enchantments first (tools/armour), then stored (enchanted books).
        appendDescriptions(
                self.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY), tooltip);
        // An item holding the same enchantment in both components gets its description twice, once
        // per pass.
        appendDescriptions(
                self.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY), tooltip);
    }

    private static void appendDescriptions(ItemEnchantments enchantments, List<Component> tooltip) {
        for (Holder<Enchantment> enchHolder : enchantments.keySet()) {
            // Holders with no registry key are skipped, since no translation key can be formed for
            // them.
            enchHolder.unwrapKey().ifPresent(key -> {
                String ns = key.location().getNamespace();
                // Slashes in the path become dots, so the key examplemod:tools/haste maps to
                // enchantment.examplemod.tools.haste.desc.
                String path = key.location().getPath().replace("/", ".");
                String descKey = "enchantment." + ns + "." + path + ".desc";

                tooltip.add(
                        Component.translatable(descKey)
                                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC)
                );
            });
        }
    }
}
