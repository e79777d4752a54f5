// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final Level client;

  public ServerLevel(MinecraftServer server, Level client) {
    super(false);
    this.server = server;
    this.client = client;
  }

  public MinecraftServer getServer() { return server; }

  @Override
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    super.setBlock(pos, state, flags);
    client.setBlock(pos, state, flags);
    BlockEntity be = getBlockEntity(pos);
    if (be != null) client.getBlockEntity(pos).loadWithComponents(be.getUpdateTag(RegistryAccess.ALL), RegistryAccess.ALL);
    // Always true here. Minecraft returns false when the block could not be set or did not change.
    return true;
  }

  @Override
  public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    BlockEntity be = getBlockEntity(pos);
    ClientboundBlockEntityDataPacket packet = be == null ? null : be.getUpdatePacket();
    if (packet != null) client.getBlockEntity(pos).loadWithComponents(packet.tag(), RegistryAccess.ALL);
  }
}
