/*
 * Holds the mod's identifiers and static, non-final slots for its blocks, items, block entity
 * types and menu type, which stay null until something assigns them. `id` builds resource
 * locations in the mod's namespace.
 */
package com.dornelor.myenchantingpanel;

import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;
import com.dornelor.myenchantingpanel.block.entity.DecorativeBookBlockEntity;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class MyEnchantingPanel {
    // Mod ID
    public static final String MOD_ID = "mep";
    public static final String MOD_NAME = "My Enchanting Panel";

    // Bloques
    public static Block ADVANCED_ENCHANTING_TABLE;
    /**
     * The block item and the upgrade item share the same unassigned lifecycle as the blocks, so
     * reading them early yields null.
     */
    public static Item ADVANCED_ENCHANTING_TABLE_ITEM;
    public static Item TABLE_UPGRADE_ITEM;

    //Bloques Entidad
    public static BlockEntityType<AdvancedEnchantingTableBlockEntity> ADVANCED_ENCHANTING_TABLE_BE;

    // Menu
    public static MenuType<AdvancedEnchantingTableMenu> ADVANCED_ENCHANTING_TABLE_MENU;

    // Bloque y BE de decoración
    public static Block DECORATIVE_BOOK_EPLUS;
    public static Block DECORATIVE_BOOK_VANILLA;
    public static Block DECORATIVE_BOOK_PRISMARINE;
    public static Block DECORATIVE_BOOK_NETHER;
    public static Block DECORATIVE_BOOK_TARTARITE;
    public static Block DECORATIVE_BOOK_WHITE;
    public static Block DECORATIVE_BOOK_METAL;
    
    public static Item DECORATIVE_BOOK_EPLUS_ITEM;
    public static Item DECORATIVE_BOOK_VANILLA_ITEM;
    public static Item DECORATIVE_BOOK_PRISMARINE_ITEM;
    public static Item DECORATIVE_BOOK_NETHER_ITEM;
    public static Item DECORATIVE_BOOK_TARTARITE_ITEM;
    public static Item DECORATIVE_BOOK_WHITE_ITEM;
    public static Item DECORATIVE_BOOK_METAL_ITEM;
    
    public static BlockEntityType<DecorativeBookBlockEntity> DECORATIVE_BOOK_BE;

    /**
     * Prefixes any path with the "mep" namespace. For example, "textures/gui/enchant.png" becomes
     * mep:textures/gui/enchant.png, which is how the screen finds its texture.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
