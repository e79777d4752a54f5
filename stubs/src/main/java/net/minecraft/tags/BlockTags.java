// Stand-in for Minecraft.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
  public static final TagKey<Block> ENCHANTMENT_POWER_PROVIDER = create("enchantment_power_provider");
  public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
  public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create("mineable/shovel");
  public static final TagKey<Block> LOGS = create("logs");

  private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)); }
}
