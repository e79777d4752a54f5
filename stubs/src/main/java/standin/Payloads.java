// Stand-in host launcher, not part of the mod.
package standin;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Round-trips each payload through its id's codec, then calls that id's receiver directly, with no
 * connection.
 */
public final class Payloads {
  public static final Map<ResourceLocation, StreamCodec<? super FriendlyByteBuf, ?>> CODECS = new LinkedHashMap<>();
  public static final Map<ResourceLocation, Consumer<Object>> RECEIVERS = new LinkedHashMap<>();

  @SuppressWarnings("unchecked")
  public static void sendToServer(CustomPacketPayload payload) {
    ResourceLocation id = payload.type().id();
    var codec = (StreamCodec<FriendlyByteBuf, Object>) CODECS.get(id);
    Consumer<Object> receiver = RECEIVERS.get(id);
    if (codec == null || receiver == null) throw new IllegalStateException("No server receiver for payload " + id);
    FriendlyByteBuf buf = new FriendlyByteBuf();
    codec.encode(buf, payload);
    receiver.accept(codec.decode(buf));
  }
}
