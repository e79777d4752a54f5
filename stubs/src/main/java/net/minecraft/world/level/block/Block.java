// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour implements ItemLike {
  public static final int UPDATE_ALL = 3;
  public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
  private final BlockState defaultState = new BlockState(this);

  public Block(Properties properties) { super(properties); }

  @Override protected MapCodec<? extends Block> codec() { return CODEC; }
  public final BlockState defaultBlockState() { return defaultState; }
  @Override public Item asItem() { return Item.BY_BLOCK.get(this); }

  public String getDescriptionId() {
    ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
    return "block." + id.getNamespace() + "." + id.getPath();
  }

  /**
   * Drops one stack of the block's own item at the block centre and ignores tool and entity;
   * Minecraft rolls the block's loot table.
   */
  public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
    Item item = state.getBlock().asItem();
    if (item != null && !level.isClientSide) {
      level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(item)));
    }
  }

  @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
