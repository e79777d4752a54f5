// Stand-in for NeoForge (host), not part of the mod.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Payloads;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) { Payloads.sendToServer(payload); }
}
