// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Payloads;

public final class PayloadTypeRegistry {
  private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();

  public static PayloadTypeRegistry playC2S() { return PLAY_C2S; }

  public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
    // Registering an id again replaces it here; Fabric throws instead.
    Payloads.CODECS.put(type.id(), codec);
  }
}
