// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Holds no property values, unlike the game's states.
 */
public class BlockState {
  private final Block owner;

  public BlockState(Block owner) { this.owner = owner; }

  public Block getBlock() { return owner; }
  public boolean is(Block block) { return owner == block; }
  public boolean is(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.getKey(owner)); }
  /**
   * Only Blocks.AIR counts; the game also treats cave and void air as air.
   */
  public boolean isAir() { return owner == Blocks.AIR; }
  public RenderShape getRenderShape() { return owner.getRenderShape(this); }
  public MenuProvider getMenuProvider(Level level, BlockPos pos) { return owner.getMenuProvider(this, level, pos); }

  public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
    return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
  }

  public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
    return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
  }

  @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(owner) + "}"; }
}
