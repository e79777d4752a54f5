/*
 * Declares a getter and setter pair for one enchanted ItemStack.
 */
package com.dornelor.myenchantingpanel.enchanting;

import net.minecraft.world.item.ItemStack;

public interface BoatAccess {
    ItemStack mep$getEnchantedItem();
    void mep$setEnchantedItem(ItemStack stack);
}
