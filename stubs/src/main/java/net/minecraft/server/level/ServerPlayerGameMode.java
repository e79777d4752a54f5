// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
  protected final ServerPlayer player;
  protected ServerLevel level;

  public ServerPlayerGameMode(ServerPlayer player, ServerLevel level) {
    this.player = player;
    this.level = level;
  }

  public boolean destroyBlock(BlockPos pos) {
    BlockState state = level.getBlockState(pos);
    if (state.isAir()) return false;
    ItemStack tool = player.getMainHandItem();
    var blockEntity = level.getBlockEntity(pos);
    level.removeBlock(pos, false);
    // Here the tool always takes 1 damage and drops always come. In Minecraft, damage follows the
    // item's mineBlock rules, and drops need a tool that can harvest the block.
    if (!player.isCreative()) {
      tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
      Block.dropResources(state, level, pos, blockEntity, player, tool);
    }
    return true;
  }

  public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
    InteractionResult fabric = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
    if (fabric != InteractionResult.PASS) return fabric;
    PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit));
    if (event.isCanceled()) return event.getCancellationResult();
    BlockState state = level.getBlockState(hit.getBlockPos());
    ItemInteractionResult itemResult = state.useItemOn(stack, level, player, hand, hit);
    if (itemResult.consumesAction()) return itemResult.result();
    // There is no sneaking check. Minecraft skips the block's own use when a sneaking player holds
    // an item.
    if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
      InteractionResult blockResult = state.useWithoutItem(level, player, hit);
      if (blockResult.consumesAction()) return blockResult;
    }
    return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
  }
}
