package com.dornelor.myenchantingpanel.mixin.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accesses the vanilla protected field {@code AbstractContainerScreen.hoveredSlot},
 * the slot the cursor is currently over.
 */
@Mixin(AbstractContainerScreen.class)
public interface AccessorAbstractContainerScreen {
    /**
     * Returns null whenever the cursor is over no slot, so every caller must check before using
     * the result.
     */
    @Accessor("hoveredSlot")
    @Nullable
    Slot mep$getHoveredSlot();
}
