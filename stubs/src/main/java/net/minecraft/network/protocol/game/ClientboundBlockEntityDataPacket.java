// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Unlike Minecraft's packet, no block position or block entity type is stored.
 */
public record ClientboundBlockEntityDataPacket(CompoundTag tag) {
  public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
    return new ClientboundBlockEntityDataPacket(blockEntity.getUpdateTag(RegistryAccess.ALL));
  }
}
