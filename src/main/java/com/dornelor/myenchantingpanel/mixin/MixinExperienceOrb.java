/*
 * Replaces vanilla's repairPlayerItems: it always cancels at HEAD and returns the experience left
 * over. Each pass collects damaged items in the player's slots that carry either the custom
 * mending or vanilla mending. It picks one at random and repairs it at 2 × level durability per
 * experience point, then subtracts the points used. Passes repeat until the experience is spent or
 * nothing repairable remains.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ExperienceOrb.class)
public abstract class MixinExperienceOrb {

    @Inject(method = "repairPlayerItems", at = @At("HEAD"), cancellable = true)
    private void mep$customRepairPlayerItems(ServerPlayer player, int xpAmount, CallbackInfoReturnable<Integer> cir) {
        int remainingXp = xpAmount;
        // Terminates because a chosen item is damaged and factor is at least 2, so each pass
        // consumes at least one point.
        while (remainingXp > 0) {
            List<ItemStack> repairable = new ArrayList<>();
            // The list is rebuilt every pass, so an item fully repaired earlier drops out.
            for (ItemStack stack : player.getAllSlots()) {
                if (!stack.isEmpty() && stack.isDamaged()) {
                    int customLvl = ToolEnchantmentEffects.getEnchantmentLevel(player.level(), stack, "mending");
                    if (customLvl > 0) {
                        repairable.add(stack);
                    } else {
                        // Vanilla mending is only looked up when the custom level is zero; an
                        // absent registry entry just excludes the item.
                        Registry<Enchantment> registry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
                        Optional<Holder.Reference<Enchantment>> vanillaMendingHolder = registry.getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("mending")));
                        if (vanillaMendingHolder.isPresent() && EnchantmentHelper.getItemEnchantmentLevel(vanillaMendingHolder.get(), stack) > 0) {
                            repairable.add(stack);
                        }
                    }
                }
            }

            if (repairable.isEmpty()) {
                break;
            }

            // Uniform random choice among all eligible items.
            ItemStack itemStack = repairable.get(player.getRandom().nextInt(repairable.size()));

            int lvl = ToolEnchantmentEffects.getEnchantmentLevel(player.level(), itemStack, "mending");
            // Items that qualified only through vanilla mending have custom level 0 and are
            // treated as level 1, giving factor 2.
            if (lvl <= 0) lvl = 1;

            int factor = 2 * lvl;
            // Example: level 2 gives factor 4; with 3 points and damage 10, toRepair is min(12,
            // 10) = 10.
            int toRepair = Math.min(remainingXp * factor, itemStack.getDamageValue());

            itemStack.setDamageValue(itemStack.getDamageValue() - toRepair);
            // Ceiling division: in the example, 10 repaired at factor 4 costs 3 points, so partial
            // use still costs a whole point.
            int xpConsumed = (toRepair + factor - 1) / factor;
            remainingXp -= xpConsumed;
        }

        // Returns the unspent experience in place of vanilla's result.
        cir.setReturnValue(remainingXp);
    }
}
