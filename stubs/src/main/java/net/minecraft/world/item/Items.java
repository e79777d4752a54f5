// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
  public static final Item ENCHANTING_TABLE = register("enchanting_table", new BlockItem(Blocks.ENCHANTING_TABLE, new Item.Properties()));
  public static final Item BOOKSHELF = register("bookshelf", new BlockItem(Blocks.BOOKSHELF, new Item.Properties()));
  public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
  public static final Item DIRT = register("dirt", new BlockItem(Blocks.DIRT, new Item.Properties()));
  public static final Item OAK_LOG = register("oak_log", new BlockItem(Blocks.OAK_LOG, new Item.Properties()));
  public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));
  public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
  /**
   * Stacks to 64 here, because Minecraft's stack limit of 1 for enchanted books is not set.
   */
  public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties()));
  public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
  /**
   * Stacks to 64 here, whereas Minecraft's saddle stacks to 1.
   */
  public static final Item SADDLE = register("saddle", new Item(new Item.Properties()));
  public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561)));
  public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().durability(1561)));
  public static final Item DIAMOND_AXE = register("diamond_axe", new Item(new Item.Properties().durability(1561)));
  public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item(new Item.Properties().durability(1561)));
  public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
  public static final Item CROSSBOW = register("crossbow", new Item(new Item.Properties().durability(465)));
  public static final Item ELYTRA = register("elytra", new Item(new Item.Properties().durability(432)));
  public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336)));
  public static final Item WOLF_ARMOR = register("wolf_armor", new Item(new Item.Properties().durability(64)));
  /**
   * Stacks to 64 here, whereas Minecraft's boats stack to 1.
   */
  public static final Item OAK_BOAT = register("oak_boat", new BoatItem(new Item.Properties()));

  private static Item register(String name, Item item) {
    return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
  }
}
