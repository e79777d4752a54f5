// Stand-in for NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Payloads;

public final class PacketDistributor {
  public static void sendToServer(CustomPacketPayload payload) { Payloads.sendToServer(payload); }
}
