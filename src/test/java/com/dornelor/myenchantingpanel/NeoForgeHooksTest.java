package com.dornelor.myenchantingpanel;

import static org.junit.jupiter.api.Assertions.*;

import com.dornelor.myenchantingpanel.neoforge.MyEnchantingPanelNeoForge;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import org.junit.jupiter.api.*;
import standin.*;

// The parts of the jobs where NeoForge's own code path differs from Fabric's.
class NeoForgeHooksTest extends Fixture {
    @BeforeAll
    static void start() { Launch.start("neoforge"); }

    @Test
    void rightClickBlockUpgradesTheTable() {
        BlockPos pos = new BlockPos(3, 1, 3);
        Game.level.setBlock(pos, Blocks.ENCHANTING_TABLE.defaultBlockState(), 3);
        hold(new ItemStack(MyEnchantingPanelNeoForge.TABLE_UPGRADE.get(), 2));
        Game.useItemOn(pos);
        assertTrue(Game.level.getBlockState(pos).is(MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE));
        assertEquals(1, Game.player.getMainHandItem().getCount());
    }

    @Test
    void creativeTabsGainTheItems() {
        assertEquals(9, tab(CreativeModeTabs.FUNCTIONAL_BLOCKS.location()).size());
        assertEquals(MyEnchantingPanel.TABLE_UPGRADE_ITEM, tab(CreativeModeTabs.TOOLS_AND_UTILITIES.location()).get(1).getItem());
        assertEquals(9, tab(MyEnchantingPanel.id("mep")).size());
    }

    private static List<ItemStack> tab(ResourceLocation id) { return BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems(); }

    @Test
    void chestAndWitchLootGainTheBookPool() {
        for (String table : List.of("chests/simple_dungeon", "entities/witch")) {
            var pools = Game.server.getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(table))).pools;
            assertEquals(List.of(17, 17, 17, 17, 17, 10, 5, 900), pools.get(pools.size() - 1).entries.stream().map(LootPoolEntryContainer::getWeight).toList());
        }
    }

    @Test
    void librarianOffersABookOneTimeInFive() {
        int offers = 0;
        for (int i = 0; i < 500; i++) {
            Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int lvl = 1; lvl <= 5; lvl++) trades.put(lvl, new ArrayList<>());
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, VillagerProfession.LIBRARIAN));
            for (var listing : trades.get(3)) {
                offers++;
                var offer = listing.getOffer(null, null);
                Item book = offer.getResult().getItem();
                boolean rare = book == MyEnchantingPanel.DECORATIVE_BOOK_EPLUS_ITEM || book == MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE_ITEM;
                assertEquals(rare ? 36 : 18, offer.getCostA().getCount());
            }
        }
        assertTrue(offers > 60 && offers < 140, "offers: " + offers);
    }
}
