/*
 * Provides shared helpers for the test classes: building enchanted stacks, setting the main hand,
 * opening the advanced table at TABLE and reading the rendered screen. It also provides two checks
 * that each loader's tests run. checkStart counts the mod's registry entries, opens the table,
 * fills its first slot and sends a level packet. checkLibrarianBook samples one librarian trade
 * 500 times. The stack helpers return the stack they work on, so calls can nest.
 */
package com.dornelor.myenchantingpanel;

import static org.junit.jupiter.api.Assertions.*;

import com.dornelor.myenchantingpanel.client.gui.AdvancedEnchantingTableScreen;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;
import com.dornelor.myenchantingpanel.network.*;
import java.util.*;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.item.enchantment.*;
import standin.*;

// Shared steps of the tests: the started game, the player's hand and the table.
public abstract class Fixture {
    /**
     * Where openTable places the table; several tests build blocks around this position.
     */
    protected static final BlockPos TABLE = new BlockPos(0, 1, 2);

    protected static Holder<Enchantment> ench(String id) {
        // Parses a full id such as "minecraft:sharpness" and throws if the registry lacks it.
        return RegistryAccess.ALL.registryOrThrow(Registries.ENCHANTMENT).getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id))).orElseThrow();
    }

    protected static ItemStack enchanted(ItemLike item, String id, int level) {
        ItemStack stack = new ItemStack(item);
        // Starts from an empty set, so the stack carries exactly this one enchantment.
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchantments.set(ench(id), level);
        stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        return stack;
    }

    protected static ItemStack merge(ItemStack stack, String id) {
        // Copies the stack's current enchantments and adds id at level 1. Callers pass stacks made
        // by enchanted, and the same stack is returned so merges nest.
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(stack.get(DataComponents.ENCHANTMENTS));
        enchantments.set(ench(id), 1);
        stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        return stack;
    }

    protected static void hold(ItemStack stack) { Game.player.setItemInHand(InteractionHand.MAIN_HAND, stack); }

    protected static AdvancedEnchantingTableMenu openTable() {
        Game.level.setBlock(TABLE, MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE.defaultBlockState(), 3);
        // An empty hand makes the use open the menu rather than apply a held item to the table.
        hold(ItemStack.EMPTY);
        Game.useItemOn(TABLE);
        // Returns the server player's menu, not the client's.
        return (AdvancedEnchantingTableMenu) Game.player.containerMenu;
    }

    protected static String screen() {
        // The first render's output is discarded; only the second frame's drawn entries are
        // returned, one per line.
        Game.render(0, 0);
        return String.join("\n", Game.render(0, 0).drawn);
    }

    protected static void checkStart(String loader) {
        Launch.start(loader);
        // Counts only keys in the "mep" namespace: 8 blocks, 9 items, 2 block entity types, one
        // menu and one tab.
        assertEquals(8, mep(BuiltInRegistries.BLOCK));
        assertEquals(9, mep(BuiltInRegistries.ITEM));
        assertEquals(2, mep(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, mep(BuiltInRegistries.MENU));
        assertEquals(1, mep(BuiltInRegistries.CREATIVE_MODE_TAB));
        AdvancedEnchantingTableMenu menu = openTable();
        assertInstanceOf(AdvancedEnchantingTableScreen.class, Game.client.screen);
        // The client's block entity renderer must draw something for the table.
        assertFalse(BlockEntityRenderers.render(Game.client.level.getBlockEntity(TABLE), 0).isEmpty());
        menu.getPlayerItemContainer().setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        // Marks slot 0 as changed after the sword is placed in it directly.
        menu.getSlot(0).setChanged();
        // The packet chooses sharpness level 3, and the server menu's logic must record it.
        NetworkHelper.PACKET_SENDER.accept(new PacketUpdateEnchantLevel(ResourceLocation.withDefaultNamespace("sharpness"), 3));
        assertEquals(3, menu.logic.getSelectedLevel(ench("minecraft:sharpness")));
    }

    protected static void checkLibrarianBook() {
        // Entry 3 of the librarian's trade map must hold exactly one listing.
        List<VillagerTrades.ItemListing> listings = VillagerTrades.TRADES.get(VillagerProfession.LIBRARIAN).get(3);
        assertEquals(1, listings.size());
        Set<Item> books = new HashSet<>();
        int offers = 0;
        for (int i = 0; i < 500; i++) {
            // Each draw uses no trader entity and a fresh random source; a null offer means no
            // book that time and is skipped.
            var offer = listings.get(0).getOffer(null, RandomSource.create());
            if (offer == null) continue;
            Item book = offer.getResult().getItem();
            boolean rare = book == MyEnchantingPanel.DECORATIVE_BOOK_EPLUS_ITEM || book == MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE_ITEM;
            // The two rare books must cost 36 in the first price item, all others 18.
            assertEquals(rare ? 36 : 18, offer.getCostA().getCount());
            books.add(book);
            offers++;
        }
        // About one draw in five should give an offer, roughly 100 of 500, accepted strictly
        // between 60 and 140. Across all draws, seven distinct books must appear.
        assertTrue(offers > 60 && offers < 140, "offers: " + offers);
        assertEquals(7, books.size());
    }

    private static long mep(Registry<?> registry) { return registry.keySet().stream().filter(id -> id.getNamespace().equals("mep")).count(); }
}
