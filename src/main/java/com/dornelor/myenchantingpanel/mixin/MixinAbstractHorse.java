/*
 * Lets a saddle's custom enchantments change the horse wearing it. The saddle lookup reads slot 0
 * of the horse inventory and is shared by both hooks. After each inventory change on the server,
 * the speed and jump modifiers under two fixed ids are removed and then rebuilt from the saddle's
 * gallop and agility levels. A padded saddle cancels fall damage. Levels come from
 * ToolEnchantmentEffects.getEnchantmentLevel, given the world and an enchantment name.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.HorseAccess;
import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractHorse.class)
public abstract class MixinAbstractHorse implements HorseAccess {

    /**
     * Shadowed horse inventory; only slot 0 is read here, as the saddle slot.
     */
    @Shadow protected SimpleContainer inventory;

    @Override
    public ItemStack mep$getSaddle() {
        // A null inventory gives EMPTY instead of throwing.
        if (inventory != null) {
            ItemStack stack = inventory.getItem(0);
            // Any other item in slot 0 also gives EMPTY, so callers only need to test isEmpty.
            if (!stack.isEmpty() && stack.is(Items.SADDLE)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Injected at TAIL, so vanilla has already handled the change and slot 0 holds its new
     * content.
     */
    @Inject(method = "containerChanged(Lnet/minecraft/world/Container;)V", at = @At("TAIL"))
    private void mep$onContainerChanged(Container container, CallbackInfo ci) {
        AbstractHorse self = (AbstractHorse) (Object) this;
        // Modifiers are only managed on the server; the client returns before touching attributes.
        if (self.level().isClientSide()) return;

        AttributeInstance speedAttr = self.getAttribute(Attributes.MOVEMENT_SPEED);
        AttributeInstance jumpAttr = self.getAttribute(Attributes.JUMP_STRENGTH);

        // Both modifiers use fixed ids, so removing by id before adding keeps at most one of each
        // on the horse.
        ResourceLocation gallopId = ResourceLocation.fromNamespaceAndPath("mep", "gallop_speed");
        ResourceLocation agilityId = ResourceLocation.fromNamespaceAndPath("mep", "agility_jump");

        // Clear old modifiers
        if (speedAttr != null) {
            // Removal runs even if a saddle is still present, so a removed saddle or a lost
            // enchantment also drops the bonus.
            speedAttr.removeModifier(gallopId);
        }
        if (jumpAttr != null) {
            jumpAttr.removeModifier(agilityId);
        }

        // Apply new modifiers if saddle is present
        ItemStack saddle = mep$getSaddle();
        if (!saddle.isEmpty()) {
            // Example: gallop level 2 gives an amount of 0.4 with ADD_MULTIPLIED_BASE, which adds
            // 40% of base speed on top of the base.
            int gallopLvl = ToolEnchantmentEffects.getEnchantmentLevel(self.level(), saddle, "gallop");
            if (gallopLvl > 0 && speedAttr != null) {
                // Each level adds 20% of the base movement speed
                speedAttr.addTransientModifier(new AttributeModifier(gallopId, 0.2 * gallopLvl, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            }

            // Example: agility level 3 adds a flat 0.66 to jump strength. Both modifiers are
            // transient, so they are not stored with the horse's saved attributes.
            int agilityLvl = ToolEnchantmentEffects.getEnchantmentLevel(self.level(), saddle, "agility");
            if (agilityLvl > 0 && jumpAttr != null) {
                // Each level adds 0.22 to jump strength
                jumpAttr.addTransientModifier(new AttributeModifier(agilityId, 0.22 * agilityLvl, AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }

    /**
     * Cancels at HEAD by setting false, so the whole vanilla fall-damage method is skipped; any
     * padded level above zero is enough.
     */
    @Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
    private void mep$negateFallDamageWithPaddedSaddle(float fallDistance, float damageMultiplier,
                                                      DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        AbstractHorse self = (AbstractHorse) (Object) this;
        ItemStack saddle = mep$getSaddle();
        if (!saddle.isEmpty() && ToolEnchantmentEffects.getEnchantmentLevel(self.level(), saddle, "padded") > 0) {
            cir.setReturnValue(false);
        }
    }
}
