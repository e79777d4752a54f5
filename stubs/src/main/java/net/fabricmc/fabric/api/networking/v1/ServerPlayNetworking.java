// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import standin.*;

public final class ServerPlayNetworking {
  @SuppressWarnings("unchecked")
  public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
    Payloads.RECEIVERS.put(type.id(), payload -> handler.receive((T) payload, new Context(Game.server, Game.player)));
    // Always true and replaces any handler; Fabric returns false if one exists.
    return true;
  }

  public interface PlayPayloadHandler<T extends CustomPacketPayload> {
    void receive(T payload, Context context);
  }

  public record Context(MinecraftServer server, ServerPlayer player) { }
}
