/*
 * While a player is fall-flying with a chest item that has the submarine enchantment, both
 * isInWater and isInWaterOrBubble return false. Any code asking either question then treats that
 * player as out of water. Both hooks use the same check and only ever force false, never true.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class MixinEntity {

    /**
     * Cancels at HEAD only when the check passes; otherwise the vanilla result stands untouched.
     */
    @Inject(method = "isInWater()Z", at = @At("HEAD"), cancellable = true)
    private void mep$overrideIsInWater(CallbackInfoReturnable<Boolean> cir) {
        Entity self = (Entity) (Object) this;
        if (self instanceof Player player && player.isFallFlying()) {
            // Any chest-slot item is accepted; only the enchantment is checked, not the item type.
            ItemStack elytra = player.getItemBySlot(EquipmentSlot.CHEST);
            if (!elytra.isEmpty() && ToolEnchantmentEffects.getEnchantmentLevel(player.level(), elytra, "submarine") > 0) {
                cir.setReturnValue(false);
            }
        }
    }

    /**
     * Uses the same check as isInWater above; changing only one of them would make the two queries
     * disagree for the same player.
     */
    @Inject(method = "isInWaterOrBubble()Z", at = @At("HEAD"), cancellable = true)
    private void mep$overrideIsInWaterOrBubble(CallbackInfoReturnable<Boolean> cir) {
        Entity self = (Entity) (Object) this;
        if (self instanceof Player player && player.isFallFlying()) {
            ItemStack elytra = player.getItemBySlot(EquipmentSlot.CHEST);
            if (!elytra.isEmpty() && ToolEnchantmentEffects.getEnchantmentLevel(player.level(), elytra, "submarine") > 0) {
                cir.setReturnValue(false);
            }
        }
    }
}
