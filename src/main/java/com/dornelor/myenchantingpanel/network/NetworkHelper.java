package com.dornelor.myenchantingpanel.network;

import java.util.function.Consumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Holds the sender used for client→server payloads.
 */
public class NetworkHelper {
    /** Does nothing until a real sender is assigned. */
    public static Consumer<CustomPacketPayload> PACKET_SENDER = pkt -> {};
}
