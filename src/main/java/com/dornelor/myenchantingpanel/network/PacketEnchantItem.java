/*
 * Client request to perform an enchantment in the advanced enchanting table. On the server it runs
 * the menu logic's enchantItem, and on success it writes the resulting stack back into the menu's
 * item container and sends the change to the client.
 */
package com.dornelor.myenchantingpanel.network;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public record PacketEnchantItem(boolean confirmed) implements CustomPacketPayload {

    public static final Type<PacketEnchantItem> TYPE =
            new Type<>(MyEnchantingPanel.id("enchant_item"));

    public static final StreamCodec<FriendlyByteBuf, PacketEnchantItem> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,
                    PacketEnchantItem::confirmed,
                    PacketEnchantItem::new
            );

    @Override
    public Type<PacketEnchantItem> type() {
        return TYPE;
    }

    public void handleServer(ServerPlayer player) {
        // An unconfirmed packet does nothing.
        if (!this.confirmed) return;

        if (player.containerMenu instanceof AdvancedEnchantingTableMenu menu) {
            boolean success = menu.logic.enchantItem();
            if (success) {
                // Slot 0 of the player item container receives the logic's input stack, and the
                // slot is marked changed before broadcastChanges so the new item reaches the
                // client.
                menu.getPlayerItemContainer().setItem(0, menu.logic.getInputStack());
                menu.getSlot(0).setChanged();
                player.containerMenu.broadcastChanges();
            }
        }
    }
}
