// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  protected Level level;
  protected final BlockPos worldPosition;
  private final BlockState blockState;

  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    this.type = type;
    this.worldPosition = pos;
    this.blockState = state;
  }

  public BlockEntityType<?> getType() { return type; }
  public Level getLevel() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public BlockPos getBlockPos() { return worldPosition; }
  public BlockState getBlockState() { return blockState; }
  /**
   * Does nothing here; the game marks the chunk as changed and updates comparators.
   */
  public void setChanged() {}
  protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
  protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
  /**
   * Loads only subclass data; the game also reads stored components.
   */
  public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }

  public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    saveAdditional(tag, registries);
    return tag;
  }

  public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }
  public ClientboundBlockEntityDataPacket getUpdatePacket() { return null; }
}
