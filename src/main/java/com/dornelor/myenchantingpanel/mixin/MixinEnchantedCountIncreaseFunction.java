/*
 * Changes the enchantment level that the loot count-increase function reads from the attacker.
 * When the attacker is a tame wolf, the levels of mep:scavenger and mep:hunter_insight on its body
 * armor are added to whatever level vanilla returned. This holds for whichever enchantment the
 * function is configured with, since that enchantment is never checked.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.functions.EnchantedCountIncreaseFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EnchantedCountIncreaseFunction.class)
public class MixinEnchantedCountIncreaseFunction {

    @WrapOperation(
        method = "run",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;getEnchantmentLevel(Lnet/minecraft/core/Holder;Lnet/minecraft/world/entity/LivingEntity;)I"
        )
    )
    private int mep$redirectGetEnchantmentLevel(
        Holder<Enchantment> enchantment,
        LivingEntity attacker,
        Operation<Integer> original
    ) {
        // The vanilla level is always fetched first; non-wolf or untamed attackers get it back
        // unchanged.
        int originalLevel = original.call(enchantment, attacker);

        int finalLevel = originalLevel;
        if (attacker instanceof Wolf wolf && wolf.isTame()) {
            ItemStack bodyArmor = wolf.getItemBySlot(EquipmentSlot.BODY);
            if (!bodyArmor.isEmpty()) {
                // Armor without an enchantments component falls back to EMPTY and adds no bonus.
                ItemEnchantments enchants = bodyArmor.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
                int bonusLevel = 0;
                for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchants.entrySet()) {
                    // Holders without a registry key are skipped, since their id cannot be
                    // compared.
                    Optional<ResourceKey<Enchantment>> keyOpt = entry.getKey().unwrapKey();
                    if (keyOpt.isPresent()) {
                        String id = keyOpt.get().location().toString();
                        // Both ids add to one sum. Example: scavenger 2 and hunter_insight 1 on
                        // the armor, with a vanilla level of 0, returns 3.
                        if (id.equals("mep:scavenger") || id.equals("mep:hunter_insight")) {
                            bonusLevel += entry.getIntValue();
                        }
                    }
                }
                finalLevel += bonusLevel;
            }
        }

        return finalLevel;
    }
}
