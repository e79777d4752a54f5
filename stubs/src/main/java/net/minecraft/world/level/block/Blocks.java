// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
  public static final Block AIR = register("air");
  public static final Block STONE = register("stone");
  public static final Block DIRT = register("dirt");
  public static final Block OAK_LOG = register("oak_log");
  public static final Block WATER = register("water");
  public static final Block BOOKSHELF = register("bookshelf");
  public static final Block ENCHANTING_TABLE = register("enchanting_table");

  private static Block register(String name) {
    // Each is a plain Block with default properties, unlike the game's blocks.
    return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(BlockBehaviour.Properties.of()));
  }
}
