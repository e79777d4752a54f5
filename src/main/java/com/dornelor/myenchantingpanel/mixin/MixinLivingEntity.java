/*
 * Adds enchantment and curse effects to every living entity by injecting into LivingEntity
 * methods. Tamed animals whose body-slot item carries the restraint curse refuse to attack. A
 * blocking shield with obsidian_wall counts explosions as blocked, and after any blocked hit in
 * hurt, mirror and rebound send projectiles back or damage the attacker. A padded saddle cancels
 * fall damage for the horse and its player rider, and marksman or warrior on the killing player's
 * items scales the experience dropped. Enchantment levels are read by name through
 * ToolEnchantmentEffects, except the restraint curse, which is matched by registry id.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.HorseAccess;
import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity {

    /**
     * 阻止带有束缚诅咒的驯服生物攻击
     */
    @Inject(method = "canAttack(Lnet/minecraft/world/entity/LivingEntity;)Z", at = @At("HEAD"), cancellable = true)
    private void mep$preventAttackIfRestraint(LivingEntity target, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class is not a LivingEntity at
        // compile time; at runtime this is the entity being modified.
        LivingEntity self = (LivingEntity) (Object) this;
        // Untamed animals and entities that cannot be tamed fall through to the normal canAttack
        // logic.
        if (!(self instanceof TamableAnimal tame) || !tame.isTame()) return;
        if (hasRestraintCurse(self)) {
            // Setting the return value at HEAD cancels the method, so no target can be attacked
            // while the curse is worn.
            cir.setReturnValue(false);
        }
    }

    /**
     * 黑曜石壁：格挡爆炸
     */
    @Inject(method = "isDamageSourceBlocked", at = @At("HEAD"), cancellable = true)
    private void mep$checkObsidianWall(DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Only the item actively used while blocking is checked, so a shield merely held in hand
        // does nothing.
        if (self.isBlocking()) {
            ItemStack shield = self.getUseItem();
            if (!shield.isEmpty() && ToolEnchantmentEffects.getEnchantmentLevel(self.level(), shield, "obsidian_wall") > 0) {
                // Sources that are not explosions go on to the original check, so this can only
                // widen what counts as blocked.
                if (source.is(DamageTypeTags.IS_EXPLOSION)) { cir.setReturnValue(true); }
            }
        }
    }

    /**
     * 盾牌附魔：镜面反射和反弹
     */
    @Inject(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isDamageSourceBlocked(Lnet/minecraft/world/damagesource/DamageSource;)Z", shift = At.Shift.AFTER))
    private void mep$afterDamageBlocked(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        // The original call's result is not captured at this point, so the check is repeated to
        // learn whether the hit was blocked.
        if (self.isDamageSourceBlocked(source)) {
            mep$processShieldEnchantments(self, source, amount);
        }
    }

    @Unique
    private void mep$processShieldEnchantments(LivingEntity self, DamageSource source, float amount) {
        ItemStack shield = self.getUseItem();
        if (shield.isEmpty()) return;

        int mirrorLvl = ToolEnchantmentEffects.getEnchantmentLevel(self.level(), shield, "mirror");
        // Mirror only acts when the direct damager is itself a projectile; blocked melee hits skip
        // this branch.
        if (mirrorLvl > 0 && source.getDirectEntity() instanceof Projectile projectile) {
            Entity owner = source.getEntity();
            // Taking ownership makes the blocker the shooter of the returned projectile.
            projectile.setOwner(self);
            Vec3 dir;
            // Aims at the eyes of the original shooter while it is alive; otherwise the projectile
            // is sent back along its own path.
            if (owner != null && owner.isAlive()) { dir = owner.getEyePosition().subtract(projectile.position()).normalize(); }
            else { dir = projectile.getDeltaMovement().reverse().normalize(); }
            double vel = projectile.getDeltaMovement().length();
            // A nearly stopped projectile, for example speed 0.05, would be relaunched too slowly,
            // so it gets a fixed speed of 1.5; zero inaccuracy keeps the aim exact.
            if (vel < 0.1) vel = 1.5;
            projectile.shoot(dir.x, dir.y, dir.z, (float) vel, 0.0F);
        }

        int reboundLvl = ToolEnchantmentEffects.getEnchantmentLevel(self.level(), shield, "rebound");
        // Projectile and explosion damage are excluded, so rebound only answers direct attacks
        // such as melee.
        if (reboundLvl > 0 && !source.is(DamageTypeTags.IS_PROJECTILE) && !source.is(DamageTypeTags.IS_EXPLOSION)) {
            Entity attacker = source.getEntity();
            if (attacker instanceof LivingEntity livingAttacker && livingAttacker.isAlive()) {
                // Returns half of the incoming amount as thorns damage from the blocker, e.g. a
                // blocked 8-point hit deals 4 to the attacker.
                livingAttacker.hurt(self.damageSources().thorns(self), amount * 0.5f);
            }
        }
    }

    /**
     * 缓冲鞍：免疫跌落伤害（包括骑手和坐骑）
     */
    @Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
    private void mep$negateFallDamageWithPaddedSaddle(float fallDistance, float damageMultiplier,
                                                      DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;

        // 如果自己是骑手，检查坐骑的鞍
        if (self instanceof Player player && player.getVehicle() instanceof AbstractHorse horse) {
            // The cast throws if the horse class does not implement HorseAccess.
            ItemStack saddle = ((HorseAccess) horse).mep$getSaddle();
            if (!saddle.isEmpty() && ToolEnchantmentEffects.getEnchantmentLevel(player.level(), saddle, "padded") > 0) {
                // Cancelling with false skips the rest of the original method, so no fall damage
                // is applied.
                cir.setReturnValue(false);
                return;
            }
        }

        // 如果自己是坐骑，检查自己身上的鞍
        if (self instanceof AbstractHorse horse) {
            ItemStack saddle = ((HorseAccess) horse).mep$getSaddle();
            if (!saddle.isEmpty() && ToolEnchantmentEffects.getEnchantmentLevel(horse.level(), saddle, "padded") > 0) {
                cir.setReturnValue(false);
                return;
            }
        }
    }

    @Unique
    private static boolean hasRestraintCurse(LivingEntity entity) {
        ItemStack bodyArmor = entity.getItemBySlot(EquipmentSlot.BODY);
        if (bodyArmor.isEmpty()) return false;
        ItemEnchantments enchants = bodyArmor.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (Holder<Enchantment> enchEntry : enchants.keySet()) {
            if (enchEntry.unwrapKey().map(k -> k.location().toString().equals("mep:restraint_curse")).orElse(false)) return true;
        }
        return false;
    }

    /**
     * Marksman and Warrior: Increase experience points dropped
     */
    @Inject(method = "getExperienceReward", at = @At("RETURN"), cancellable = true)
    private void mep$applyMarksmanAndWarriorXpBonus(ServerLevel level, Entity attacker, CallbackInfoReturnable<Integer> cir) {
        // Runs at RETURN, so xp is the reward the original method already computed.
        int xp = cir.getReturnValue();
        // Zero or negative rewards and kills not credited to a player are left unchanged.
        if (xp <= 0 || !(attacker instanceof Player player)) return;
        LivingEntity self = (LivingEntity) (Object) this;

        DamageSource lastSource = self.getLastDamageSource();
        if (lastSource == null) return;

        // A kill counts as ranged when the last damage was projectile-tagged or dealt directly by
        // a projectile entity; everything else, such as fire or magic, goes to the warrior branch.
        boolean isRanged = lastSource.is(DamageTypeTags.IS_PROJECTILE) || lastSource.getDirectEntity() instanceof Projectile;

        if (isRanged) {
            // 标记: +10% / +30%
            ItemStack mainHand = player.getMainHandItem();
            int marksmanLvl = ToolEnchantmentEffects.getEnchantmentLevel(level, mainHand, "marksman");
            // The off-hand is only read when the main hand has no marksman, so the main-hand level
            // wins when both have it.
            if (marksmanLvl <= 0) marksmanLvl = ToolEnchantmentEffects.getEnchantmentLevel(level, player.getOffhandItem(), "marksman");

            if (marksmanLvl > 0) {
                // Level 1 gives ×1.1 and any higher level ×1.3; for example 7 xp at level 1
                // becomes Math.round(7.7) = 8.
                float multiplier = marksmanLvl == 1 ? 1.1f : 1.3f;
                cir.setReturnValue(Math.round(xp * multiplier));
                return;
            }
        } else {
            // 勇士: +20% / +30% / +50%
            ItemStack weapon = player.getMainHandItem();
            int warriorLvl = ToolEnchantmentEffects.getEnchantmentLevel(level, weapon, "warrior");

            if (warriorLvl > 0) {
                float multiplier = 1.2f;
                // Level 3 and above share ×1.5, so 7 xp becomes Math.round(10.5) = 11; only the
                // main-hand weapon is checked.
                if (warriorLvl == 2) { multiplier = 1.3f; } else if (warriorLvl >= 3) { multiplier = 1.5f; }
                cir.setReturnValue(Math.round(xp * multiplier));
            }
        }
    }
}
