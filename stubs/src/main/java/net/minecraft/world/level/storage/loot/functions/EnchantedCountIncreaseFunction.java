// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.storage.loot.LootContext;

public class EnchantedCountIncreaseFunction implements LootItemFunction {
  private final Holder<Enchantment> enchantment;
  private final int countPerLevel;

  public EnchantedCountIncreaseFunction(Holder<Enchantment> enchantment, int countPerLevel) {
    this.enchantment = enchantment;
    this.countPerLevel = countPerLevel;
  }

  @Override
  public ItemStack run(ItemStack stack, LootContext context) {
    if (context.getAttackingEntity() instanceof LivingEntity attacker) {
      int level = EnchantmentHelper.getEnchantmentLevel(enchantment, attacker);
      // Fixed count per level, uncapped; the game scales a rolled amount, optionally capped.
      stack.grow(level * countPerLevel);
    }
    return stack;
  }
}
