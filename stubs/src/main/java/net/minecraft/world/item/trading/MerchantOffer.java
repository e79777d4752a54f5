// Stand-in for Minecraft.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
  private final ItemCost baseCostA;
  private final ItemStack result;

  /**
   * Drops maxUses, xp and priceMultiplier, which Minecraft keeps.
   */
  public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
    this.baseCostA = baseCostA;
    this.result = result;
  }

  public ItemStack getCostA() { return baseCostA.itemStack(); }
  public ItemStack getResult() { return result; }
}
