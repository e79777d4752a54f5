// Stand-in for Fabric API.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.world.entity.npc.*;

public final class TradeOfferHelper {
  public static void registerVillagerOffers(VillagerProfession profession, int level, Consumer<List<VillagerTrades.ItemListing>> factories) {
    factories.accept(VillagerTrades.TRADES.computeIfAbsent(profession, p -> new Int2ObjectOpenHashMap<>())
        .computeIfAbsent(level, l -> new ArrayList<>()));
  }
}
