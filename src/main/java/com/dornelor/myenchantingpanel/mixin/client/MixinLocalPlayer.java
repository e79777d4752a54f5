package com.dornelor.myenchantingpanel.mixin.client;

import com.dornelor.myenchantingpanel.enchanting.PlayerCooldownAccess;
import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Impulse elytra boost, checked at the start of {@link LocalPlayer#aiStep()}.
 *
 * <p>While the player is gliding, a fresh jump press with an "impulse"-enchanted
 * chest item pushes the player along the look direction and starts a cooldown,
 * provided the previous cooldown has expired.</p>
 *
 * <ul>
 *   <li>Level 1: 140-tick cooldown, 1.2× boost</li>
 *   <li>Level 2: 100-tick cooldown, 1.6× boost</li>
 *   <li>Level 3+: 60-tick cooldown, 2.0× boost (and more for higher levels)</li>
 * </ul>
 */
@Mixin(LocalPlayer.class)
public abstract class MixinLocalPlayer {

    /**
     * The client input state, read each tick to detect jump presses.
     */
    @Shadow public Input input;

    /**
     * Jump state from the previous tick, kept per player so a boost fires only on a rising edge.
     */
    @Unique
    private boolean mep$wasJumpPressed = false;

    /**
     * Runs at the start of every aiStep, before vanilla processes movement for the tick.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void mep$checkImpulseFly(CallbackInfo ci) {
        LocalPlayer self = (LocalPlayer) (Object) this;
        if (!self.isFallFlying()) {
            // Track jump when not gliding: the press that starts a glide is not fresh.
            mep$wasJumpPressed = this.input.jumping;
            return;
        }

        boolean jumpPressed = this.input.jumping;
        // Holding jump triggers once. Jump must be released and pressed again while gliding.
        if (jumpPressed && !mep$wasJumpPressed) {
            // Trigger boost mechanics
            ItemStack elytra = self.getItemBySlot(EquipmentSlot.CHEST);
            if (!elytra.isEmpty()) {
                int lvl = ToolEnchantmentEffects.getEnchantmentLevel(
                        self.level(), elytra, "impulse");
                // Level 0 means the chest item lacks the enchantment.
                if (lvl > 0) {
                    PlayerCooldownAccess cooldownAccess = (PlayerCooldownAccess) self;
                    // The boost fires only once the stored cooldown is at or below zero.
                    if (cooldownAccess.mep$getImpulseCooldown() <= 0) {
                        // Grows without limit. Level 4 gives 2.4.
                        double speedFactor = 0.8 + 0.4 * lvl; // L1: 1.2x, L2: 1.6x, L3: 2.0x
                        Vec3 look = self.getLookAngle();
                        // Vertical lift is at least 0.3 times the factor, even when looking
                        // straight down. Looking level at L1 gives 0.4 × 1.2 = 0.48.
                        Vec3 push = new Vec3(
                            look.x * speedFactor,
                            Math.max(0.3, look.y * 0.5 + 0.4) * speedFactor,
                            look.z * speedFactor
                        );
                        // Added to the current velocity rather than replacing it, so boosts stack
                        // with existing speed.
                        self.setDeltaMovement(self.getDeltaMovement().add(push));
                        
                        int cooldownTicks = 140; // 7s (L1)
                        // Every level from 3 upward shares the 60-tick cooldown.
                        if (lvl == 2) cooldownTicks = 100; // 5s
                        else if (lvl >= 3) cooldownTicks = 60; // 3s
                        
                        cooldownAccess.mep$setImpulseCooldown(cooldownTicks);
                        
                        // Play firework rocket launch sound
                        self.level().playSound(self, self.getX(), self.getY(), self.getZ(), SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
            }
        }
        // Updated even when no boost fired, so a held key cannot retrigger after the cooldown
        // ends.
        mep$wasJumpPressed = jumpPressed;
    }
}
