// Stand-in for Minecraft.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
  public static final TagKey<Enchantment> TREASURE = create("treasure");
  public static final TagKey<Enchantment> CURSE = create("curse");

  private static TagKey<Enchantment> create(String name) { return TagKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name)); }
}
