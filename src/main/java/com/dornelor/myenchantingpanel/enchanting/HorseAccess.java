/*
 * Declares a single accessor returning a saddle ItemStack.
 */
package com.dornelor.myenchantingpanel.enchanting;

import net.minecraft.world.item.ItemStack;

public interface HorseAccess {
    ItemStack mep$getSaddle();
}
