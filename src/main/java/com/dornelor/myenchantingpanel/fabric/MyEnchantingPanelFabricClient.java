/*
 * Client-side setup: links the table menu type to its screen, attaches renderers to both block
 * entity types, and gives NetworkHelper a sender that forwards the two packet types to the server.
 * It reads static fields filled by the main initializer, so those must already be set when this
 * runs.
 */
package com.dornelor.myenchantingpanel.fabric;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.client.gui.AdvancedEnchantingTableScreen;
import com.dornelor.myenchantingpanel.client.renderer.AdvancedEnchantingTableRenderer;
import com.dornelor.myenchantingpanel.client.renderer.DecorativeBookRenderer;
import com.dornelor.myenchantingpanel.network.NetworkHelper;
import com.dornelor.myenchantingpanel.network.PacketEnchantItem;
import com.dornelor.myenchantingpanel.network.PacketUpdateEnchantLevel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class MyEnchantingPanelFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Register menu screen
        MenuScreens.register(MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_MENU, AdvancedEnchantingTableScreen::new);

        // Register block entity renderers
        BlockEntityRendererRegistry.register(
                MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_BE,
                AdvancedEnchantingTableRenderer::new);
        // The book renderer is registered once for the shared book block entity type, so it draws
        // all seven book variants.
        BlockEntityRendererRegistry.register(
                MyEnchantingPanel.DECORATIVE_BOOK_BE,
                DecorativeBookRenderer::new);

        // Wire up network packet sender
        NetworkHelper.PACKET_SENDER = (CustomPacketPayload payload) -> {
            // Only the two known packet types are sent; others are ignored
            if (payload instanceof PacketUpdateEnchantLevel p) {
                // ClientPlayNetworking.send sends the payload to the server over the client's
                // current connection.
                ClientPlayNetworking.send(p);
            } else if (payload instanceof PacketEnchantItem p) {
                ClientPlayNetworking.send(p);
            }
        };
    }
}
