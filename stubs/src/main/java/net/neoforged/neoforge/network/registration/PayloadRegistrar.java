// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.*;
import standin.Payloads;

public class PayloadRegistrar {
  /**
   * Ignores the version; NeoForge's registrar applies it to later payloads.
   */
  public PayloadRegistrar versioned(String version) { return this; }

  @SuppressWarnings("unchecked")
  public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
      StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    Payloads.CODECS.put(type.id(), codec);
    Payloads.RECEIVERS.put(type.id(), payload -> handler.handle((T) payload, new IPayloadContext() { }));
    return this;
  }
}
