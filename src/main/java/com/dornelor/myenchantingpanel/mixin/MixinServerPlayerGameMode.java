/*
 * Runs tool enchantment effects after a player breaks a block on the server. The block state is
 * captured at the start of destroyBlock, before the block is removed, and passed to
 * ToolEnchantmentEffects.applyToolEffects at return with the player's main-hand item.
 */
package com.dornelor.myenchantingpanel.mixin;

import com.dornelor.myenchantingpanel.enchanting.ToolEnchantmentEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public abstract class MixinServerPlayerGameMode {

    @Shadow @Final protected ServerPlayer player;
    @Shadow protected ServerLevel level;

    /**
     * Carries the state between the two injections of one destroyBlock call and is cleared after
     * use.
     */
    @Unique private BlockState mep$capturedState;

    @Inject(method = "destroyBlock", at = @At("HEAD"))
    private void mep$captureBlockState(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        if (this.level != null) this.mep$capturedState = this.level.getBlockState(pos);
    }

    @Inject(method = "destroyBlock", at = @At("RETURN"))
    private void mep$afterDestroyBlock(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // A failed break leaves the captured state set, but the next call's HEAD injection
        // replaces it while level is set.
        if (cir.getReturnValue() && this.mep$capturedState != null) {
            ItemStack tool = this.player.getMainHandItem();
            ToolEnchantmentEffects.applyToolEffects(level, player, pos, mep$capturedState, tool);
            this.mep$capturedState = null;
        }
    }
}
