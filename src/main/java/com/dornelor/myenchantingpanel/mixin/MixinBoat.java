/*
 * Gives every boat a synced item slot whose custom enchantments change how the boat behaves. The
 * slot is registered as synched entity data, exposed through BoatAccess, and saved to and loaded
 * from NBT under one key. Each server tick, repellent pushes nearby Enemy entities sideways away
 * from the boat. It also makes mobs drop a target that is the boat or something riding it. In
 * controlBoat, the velocity change vanilla computes is scaled up by the swift_rowing level before
 * it is applied.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.BoatAccess;
import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Boat.class)
public abstract class MixinBoat extends Entity implements BoatAccess {

    /**
     * Defined against Boat.class, so the id belongs to Boat's synched data; it only holds a value
     * once defineSynchedData registers it.
     */
    @Unique
    private static final EntityDataAccessor<ItemStack> mep$ENCHANTED_ITEM = SynchedEntityData.defineId(Boat.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Exists only so the class can extend Entity and use its members.
     */
    public MixinBoat(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    protected void mep$defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        // Defaults to EMPTY, so a boat without an item returns EMPTY from the getter rather than
        // null.
        builder.define(mep$ENCHANTED_ITEM, ItemStack.EMPTY);
    }

    @Override
    public ItemStack mep$getEnchantedItem() {
        return this.entityData.get(mep$ENCHANTED_ITEM);
    }

    @Override
    public void mep$setEnchantedItem(ItemStack stack) {
        // Goes through entityData, so the new stack is synced to clients tracking the boat.
        this.entityData.set(mep$ENCHANTED_ITEM, stack);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void mep$readEnchantments(CompoundTag tag, CallbackInfo ci) {
        // A missing or non-compound key leaves the EMPTY default; a stack that fails to parse also
        // becomes EMPTY.
        if (tag.contains("mep$EnchantedItem", Tag.TAG_COMPOUND)) {
            ItemStack stack = ItemStack.parse(this.level().registryAccess(), tag.getCompound("mep$EnchantedItem")).orElse(ItemStack.EMPTY);
            this.mep$setEnchantedItem(stack);
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void mep$writeEnchantments(CompoundTag tag, CallbackInfo ci) {
        ItemStack stack = this.mep$getEnchantedItem();
        // Empty stacks are not written, so a missing key on load means no item.
        if (!stack.isEmpty()) {
            tag.put("mep$EnchantedItem", stack.save(this.level().registryAccess()));
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void mep$boatTick(CallbackInfo ci) {
        // Repellent runs only on the server and checks the enchantment level again every tick.
        if (!this.level().isClientSide) {
            ItemStack stack = this.mep$getEnchantedItem();
            if (!stack.isEmpty()) {
                int repellentLvl = ToolEnchantmentEffects.getEnchantmentLevel(this.level(), stack, "repellent");
                if (repellentLvl > 0) {
                    double range = 8.0;
                    // inflate grows the box by 8 on every axis, so the search area is a box
                    // reaching 8 blocks past the boat, not a sphere.
                    AABB searchBox = this.getBoundingBox().inflate(range);
                    List<LivingEntity> enemies = this.level().getEntitiesOfClass(LivingEntity.class, searchBox,
                        e -> e instanceof Enemy);

                    for (LivingEntity enemy : enemies) {
                        if (enemy.isAlive()) {
                            // Example: an enemy offset (3, 2, 4) gives a horizontal offset (3, 0,
                            // 4) of length 5; scaled to 0.3 that is (0.18, 0, 0.24), added every
                            // tick while it stays in range.
                            Vec3 push = enemy.position().subtract(this.position());
                            Vec3 horizontalPush = new Vec3(push.x, 0, push.z);
                            double dist = horizontalPush.length();
                            // An enemy almost directly above or below has no usable horizontal
                            // direction, so it is not pushed, though its target can still be
                            // cleared.
                            if (dist > 0.01) {
                                Vec3 pushVec = horizontalPush.normalize().scale(0.3);
                                enemy.setDeltaMovement(enemy.getDeltaMovement().add(pushVec));
                                // Marks the velocity as changed so the new motion is sent to
                                // clients.
                                enemy.hasImpulse = true;
                            }

                            // Drop the target if it is this boat or rides it
                            if (enemy instanceof Mob mob) {
                                Entity target = mob.getTarget();
                                // Clears the target when the mob is aimed at the boat itself or at
                                // any entity whose vehicle is this boat.
                                if (target != null && (target.getVehicle() == this || target == this)) {
                                    mob.setTarget(null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the setDeltaMovement call in controlBoat and receives the velocity vanilla just
     * computed.
     */
    @WrapOperation(method = "controlBoat", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/vehicle/Boat;setDeltaMovement(Lnet/minecraft/world/phys/Vec3;)V"))
    private void mep$redirectSetDeltaMovementInControl(Boat boat, Vec3 newMotion, Operation<Void> original) {
        // The receiver is cast to BoatAccess because this mixin adds that interface to every Boat.
        ItemStack stack = ((BoatAccess) boat).mep$getEnchantedItem();
        if (stack != null && !stack.isEmpty()) {
            int lvl = ToolEnchantmentEffects.getEnchantmentLevel(boat.level(), stack, "swift_rowing");
            if (lvl > 0) {
                Vec3 currentMotion = boat.getDeltaMovement();
                // Only the change from the current velocity is scaled, so existing speed is not
                // multiplied again each tick.
                Vec3 acceleration = newMotion.subtract(currentMotion);

                // Level 1 maps to 1.15, level 2 to 1.25, and level 3 or above to 1.5; 1.0 is never
                // used because lvl is positive here.
                double multiplier = 1.0;
                if (lvl == 1) {
                    multiplier = 1.15;
                } else if (lvl == 2) {
                    multiplier = 1.25;
                } else if (lvl >= 3) {
                    multiplier = 1.5;
                }

                // Example: current (1, 0, 0), vanilla new (1.1, 0, 0), level 2: the acceleration
                // 0.1 becomes 0.125, giving (1.125, 0, 0). Vertical acceleration is left unscaled.
                Vec3 scaledAcceleration = new Vec3(acceleration.x * multiplier, acceleration.y, acceleration.z * multiplier);
                newMotion = currentMotion.add(scaledAcceleration);
            }
        }
        // The original call always runs exactly once, with either vanilla's motion or the scaled
        // one.
        original.call(boat, newMotion);
    }
}
