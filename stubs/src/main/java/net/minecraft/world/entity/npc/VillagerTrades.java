// Stand-in for Minecraft.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public final class VillagerTrades {
  /**
   * Empty here, whereas Minecraft fills it for every profession.
   */
  public static final Map<VillagerProfession, Int2ObjectMap<List<ItemListing>>> TRADES = new HashMap<>();

  public interface ItemListing {
    MerchantOffer getOffer(Entity trader, RandomSource random);
  }
}
