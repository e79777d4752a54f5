/*
 * Checks, with the "neoforge" loader name, table conversion with the upgrade item, creative tab
 * contents, the book pool in loot tables and the librarian trade.
 */
package com.dornelor.myenchantingpanel;

import static org.junit.jupiter.api.Assertions.*;

import com.dornelor.myenchantingpanel.neoforge.MyEnchantingPanelNeoForge;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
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
        // The item comes from the NeoForge registration holder; using one of two converts the
        // enchanting table and leaves one in hand.
        hold(new ItemStack(MyEnchantingPanelNeoForge.TABLE_UPGRADE.get(), 2));
        Game.useItemOn(pos);
        assertTrue(Game.level.getBlockState(pos).is(MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE));
        assertEquals(1, Game.player.getMainHandItem().getCount());
    }

    @Test
    void creativeTabsGainTheItems() {
        // The functional blocks tab must list 9 stacks, the tools tab's second entry must be the
        // upgrade item, and the mod's own tab must hold 9.
        assertEquals(9, tab(CreativeModeTabs.FUNCTIONAL_BLOCKS.location()).size());
        assertEquals(MyEnchantingPanel.TABLE_UPGRADE_ITEM, tab(CreativeModeTabs.TOOLS_AND_UTILITIES.location()).get(1).getItem());
        assertEquals(9, tab(MyEnchantingPanel.id("mep")).size());
    }

    private static List<ItemStack> tab(ResourceLocation id) { return BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems(); }

    @Test
    void chestAndWitchLootGainTheBookPool() {
        for (String table : List.of("chests/simple_dungeon", "entities/witch")) {
            var pools = Game.server.getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(table))).pools;
            // The book pool must be the last pool of each table, with weights 17 five times, then
            // 10, 5 and 900.
            assertEquals(List.of(17, 17, 17, 17, 17, 10, 5, 900), pools.get(pools.size() - 1).entries.stream().map(LootPoolEntryContainer::getWeight).toList());
        }
    }

    @Test
    void librarianOffersABookOneTimeInFive() { checkLibrarianBook(); }
}
