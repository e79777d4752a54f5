/*
 * When BoatItem.getBoat returns a boat made from an enchanted stack, this gives that boat a copy
 * of the stack through BoatAccess. Unenchanted stacks leave the boat untouched.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.BoatAccess;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BoatItem.class)
public abstract class MixinBoatItem {

    @Inject(method = "getBoat", at = @At("RETURN"))
    private void mep$carryEnchantedItem(Level level, HitResult hitResult, ItemStack stack, Player player, CallbackInfoReturnable<Boat> cir) {
        if (stack.isEnchanted()) {
            ((BoatAccess) cir.getReturnValue()).mep$setEnchantedItem(stack.copy());
        }
    }
}
