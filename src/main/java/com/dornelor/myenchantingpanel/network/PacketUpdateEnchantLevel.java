/*
 * Carries the player's chosen level for one enchantment from client to server. The codec writes
 * the enchantment's resource location followed by the level as a VarInt. The server handler
 * resolves the location through the enchantment registry, checks the level, and hands both to the
 * open menu's logic.
 */
package com.dornelor.myenchantingpanel.network;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.enchantment.Enchantment;

public record PacketUpdateEnchantLevel(ResourceLocation enchantmentId, int level) implements CustomPacketPayload {

    public static final Type<PacketUpdateEnchantLevel> TYPE =
            new Type<>(MyEnchantingPanel.id("update_enchant_level"));

    public static final StreamCodec<FriendlyByteBuf, PacketUpdateEnchantLevel> STREAM_CODEC =
            StreamCodec.composite(
                    ResourceLocation.STREAM_CODEC,
                    PacketUpdateEnchantLevel::enchantmentId,
                    ByteBufCodecs.VAR_INT,
                    PacketUpdateEnchantLevel::level,
                    PacketUpdateEnchantLevel::new
            );

    @Override
    public Type<PacketUpdateEnchantLevel> type() {
        return TYPE;
    }

    public void handleServer(ServerPlayer player) {
        // Ignored unless the player currently has the advanced enchanting table menu open.
        if (player.containerMenu instanceof AdvancedEnchantingTableMenu menu) {
            ResourceKey<Enchantment> registryKey =
                    ResourceKey.create(Registries.ENCHANTMENT, this.enchantmentId);
            Holder<Enchantment> enchHolder = player.level().registryAccess()
                    .registryOrThrow(Registries.ENCHANTMENT)
                    .getHolder(registryKey)
                    .orElse(null);
            // An id that is not present in the server's registry is dropped without effect.
            if (enchHolder == null) return;
            // Level 0 is accepted; with a max level of 5, values 0 to 5 pass, while 6 or −1 are
            // ignored.
            if (this.level < 0 || this.level > enchHolder.value().getMaxLevel()) return;

            menu.logic.setSelectedLevel(enchHolder, this.level);
        }
    }
}
