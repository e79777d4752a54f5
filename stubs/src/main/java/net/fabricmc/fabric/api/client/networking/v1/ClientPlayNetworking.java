// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Payloads;

public final class ClientPlayNetworking {
  public static void send(CustomPacketPayload payload) { Payloads.sendToServer(payload); }
}
