/*
 * Exposes the trident's dealtDamage field through a getter generated at runtime.
 */
package com.dornelor.myenchantingpanel.mixin;

import net.minecraft.world.entity.projectile.ThrownTrident;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ThrownTrident.class)
public interface ThrownTridentAccessor {

    @Accessor("dealtDamage")
    boolean mep$getDealtDamage();
}
