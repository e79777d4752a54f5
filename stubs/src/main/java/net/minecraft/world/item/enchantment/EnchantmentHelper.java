// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
  public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
    return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
  }

  public static int getEnchantmentLevel(Holder<Enchantment> enchantment, LivingEntity entity) {
    int level = 0;
    // Scans every slot; the game reads only the enchantment's own slots.
    for (ItemStack stack : entity.getAllSlots()) level = Math.max(level, getItemEnchantmentLevel(enchantment, stack));
    return level;
  }
}
