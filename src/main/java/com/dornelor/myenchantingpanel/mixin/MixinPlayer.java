/*
 * Extends the player with an impulse cooldown counter, a saddle-driven item magnet and underwater
 * elytra launching. The counter lives on each player, is exposed through PlayerCooldownAccess and
 * drops by one at the start of every tick. On the server, a player riding a horse whose saddle has
 * attraction pulls nearby dropped items toward a point just above itself. The submarine
 * enchantment on the chest item makes the water check in tryToStartFallFlying report false.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.HorseAccess;
import com.dornelor.myenchantingpanel.enchanting.PlayerCooldownAccess;
import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class MixinPlayer extends LivingEntity implements PlayerCooldownAccess {

    @Unique
    private int mep$impulseCooldown = 0;

    protected MixinPlayer(EntityType<? extends LivingEntity> entityType, Level level) { super(entityType, level); }

    @Override public int mep$getImpulseCooldown() { return mep$impulseCooldown; }
    @Override public void mep$setImpulseCooldown(int cooldown) { this.mep$impulseCooldown = cooldown; }

    @Inject(method = "tick", at = @At("HEAD"))
    private void mep$playerTick(CallbackInfo ci) {
        if (mep$impulseCooldown > 0) mep$impulseCooldown--;

        if (!this.level().isClientSide && this.getVehicle() instanceof AbstractHorse horse) {
            ItemStack saddle = ((HorseAccess) horse).mep$getSaddle();
            if (!saddle.isEmpty()) {
                int attractionLvl = ToolEnchantmentEffects.getEnchantmentLevel(this.level(), saddle, "attraction");
                if (attractionLvl > 0) {
                    // Radius grows by 5 blocks per level, e.g. level 2 inflates the player's box
                    // by 10 in every direction.
                    double range = 5.0 * attractionLvl;
                    AABB searchBox = this.getBoundingBox().inflate(range);
                    // 使用 ItemEntity
                    List<ItemEntity> items = this.level().getEntitiesOfClass(ItemEntity.class, searchBox);
                    Vec3 targetPos = this.position().add(0, 0.5, 0);

                    for (ItemEntity item : items) {
                        if (item.isAlive()) {
                            Vec3 diff = targetPos.subtract(item.position());
                            double distanceSq = diff.lengthSqr();
                            if (distanceSq > 0.1) {
                                // Each tick adds a fixed 0.12 toward the target, so speed builds
                                // up over several ticks; items within about 0.32 blocks (squared
                                // distance 0.1) get no pull, avoiding normalizing a near-zero
                                // vector.
                                Vec3 pull = diff.normalize().scale(0.12);
                                item.setDeltaMovement(item.getDeltaMovement().add(pull));
                                // Marks the item's motion as changed so the new velocity is sent
                                // to clients.
                                item.hasImpulse = true;
                            }
                        }
                    }
                }
            }
        }
    }

    @WrapOperation(
            method = "tryToStartFallFlying",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;isInWater()Z")
    )
    private boolean mep$redirectIsInWaterInStartFlying(Player player, Operation<Boolean> original) {
        ItemStack elytra = player.getItemBySlot(EquipmentSlot.CHEST);
        if (!elytra.isEmpty() && ToolEnchantmentEffects.getEnchantmentLevel(player.level(), elytra, "submarine") > 0) {
            // Only this call site is wrapped, so the player still counts as in water everywhere
            // else; without submarine the original check runs.
            return false;
        }
        return original.call(player);
    }
}
