/*
 * Drives the advanced table through clicks, drags, scrolls and packets, and checks both the server
 * menu and the client's copy. survival turns off instant building and sets the level to 0 before
 * each test so that costs apply. Click and drag positions are screen pixels. Expected text is
 * matched against the drawn entries returned by Fixture.screen. Tests that place blocks or change
 * the shared table's book type undo those changes at the end.
 */
package com.dornelor.myenchantingpanel;

import static org.junit.jupiter.api.Assertions.*;

import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;
import com.dornelor.myenchantingpanel.fabric.MyEnchantingPanelFabric;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;
import com.dornelor.myenchantingpanel.network.*;
import java.util.List;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import org.junit.jupiter.api.*;
import standin.*;

// Jobs 4 to 12 on Fabric, from the player's input.
class TableTest extends Fixture {
    @BeforeAll
    static void start() { Launch.start("fabric"); }

    @BeforeEach
    void survival() {
        // Without instabuild, enchanting must spend levels.
        Game.player.getAbilities().instabuild = false;
        Game.player.experienceLevel = 0;
        Game.sync();
    }

    private static AdvancedEnchantingTableMenu tableWithSword() {
        AdvancedEnchantingTableMenu menu = openTable();
        hold(new ItemStack(Items.DIAMOND_SWORD));
        Game.shift(true);
        // The shift-click at (141,195) puts the sword into the table's slot 0, which later tests
        // read back.
        Game.click(141, 195, 0);
        Game.shift(false);
        return menu;
    }

    @Test
    void upgradeTurnsOnlyAnEnchantingTableIntoTheAdvancedOne() {
        BlockPos pos = new BlockPos(3, 1, 3);
        Game.level.setBlock(pos, Blocks.ENCHANTING_TABLE.defaultBlockState(), 3);
        hold(new ItemStack(MyEnchantingPanel.TABLE_UPGRADE_ITEM, 2));
        // The block below is plain stone and must stay stone; only an enchanting table converts.
        Game.useItemOn(pos.below());
        assertTrue(Game.level.getBlockState(pos.below()).is(Blocks.STONE));
        Game.useItemOn(pos);
        assertTrue(Game.level.getBlockState(pos).is(MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE));
        // One of the two upgrades is used, and the stonecutter take sound plays.
        assertEquals(1, Game.player.getMainHandItem().getCount());
        assertTrue(Game.level.playedSounds.contains("minecraft:ui.stonecutter.take_result"));
    }

    @Test
    void bookGivesTheTableItsKindOnBothSides() {
        openTable();
        hold(new ItemStack(MyEnchantingPanel.DECORATIVE_BOOK_PRISMARINE_ITEM, 2));
        Game.useItemOn(TABLE);
        // The server block entity stores "prismarine" and one of two books is used; the client
        // renderer and both menus must then agree.
        assertEquals("prismarine", ((AdvancedEnchantingTableBlockEntity) Game.level.getBlockEntity(TABLE)).getBookType());
        assertEquals(1, Game.player.getMainHandItem().getCount());
        assertTrue(BlockEntityRenderers.render(Game.client.level.getBlockEntity(TABLE), 0).contains("entity_solid|mep:textures/entity/prismarine_book.png"));
        assertEquals("prismarine", openTable().logic.getBookType());
        assertEquals("prismarine", ((AdvancedEnchantingTableMenu) Game.client.player.containerMenu).logic.getBookType());
        ((AdvancedEnchantingTableBlockEntity) Game.level.getBlockEntity(TABLE)).setBookType("vanilla");
    }

    @Test
    void openingShowsTheScreen() {
        Game.player.experienceLevel = 7;
        Game.sync();
        AdvancedEnchantingTableMenu menu = openTable();
        assertEquals(38, menu.slots.size());
        assertTrue(Game.client.player.containerMenu instanceof AdvancedEnchantingTableMenu);
        String screen = screen();
        // With 7 levels and no item, the screen shows a cost of 0 levels, a 0% discount and 0%
        // power.
        for (String text : List.of("Advanced Enchanting Table", "Your XP: 7", "Cost: 0 levels", "Descuento: 0%", "Power: 0%", "item|minecraft:netherite_ingot"))
            assertTrue(screen.contains(text), text);
    }

    @Test
    void slidersChooseLevelsWithLocksAndConflicts() {
        AdvancedEnchantingTableMenu menu = tableWithSword();
        AdvancedEnchantingTableMenu client = (AdvancedEnchantingTableMenu) Game.client.player.containerMenu;
        // The lock is drawn beside Warrior, the client lists 7 valid enchantments for the sword,
        // and hovering at (160,53) shows the requirement tooltip.
        assertTrue(screen().contains("🔒 Warrior"));
        assertEquals(7, client.logic.getValidEnchantments().size());
        assertTrue(String.join("", Game.render(160, 53).drawn).contains("Requiere: Libro Deslucido"));
        // Dragging to the slider's right end at x 299 sets sharpness to 5, shown as a cost of 15
        // levels.
        Game.drag(299, 107, 0);
        assertEquals(5, menu.logic.getSelectedLevel(ench("minecraft:sharpness")));
        assertTrue(screen().contains("Cost: 15 levels"));
        // Scrolling down three notches at (200,60) moves the list; the row from y 63 to 79 is then
        // filled in ff5a2a2f.
        Game.scroll(200, 60, -3);
        assertTrue(screen().contains("fill|160|63|299|79|ff5a2a2f"));
        Game.drag(299, 71, 0);
        // Smite stays at 0 while sharpness is 5.
        assertEquals(0, menu.logic.getSelectedLevel(ench("minecraft:smite")));
        // After the right-click at (200,53), the smite drag takes effect: the client shows
        // sharpness 0 and the server shows smite 5.
        Game.click(200, 53, 1);
        Game.drag(299, 71, 0);
        assertEquals(0, client.logic.getSelectedLevel(ench("minecraft:sharpness")));
        assertEquals(5, menu.logic.getSelectedLevel(ench("minecraft:smite")));
        // A packet choosing sharpness 2 clears smite on the server, so the conflict works in both
        // directions.
        NetworkHelper.PACKET_SENDER.accept(new PacketUpdateEnchantLevel(ResourceLocation.withDefaultNamespace("sharpness"), 2));
        assertEquals(0, menu.logic.getSelectedLevel(ench("minecraft:smite")));
    }

    @Test
    void enchantingNeedsLevelsAndTakesThem() {
        AdvancedEnchantingTableMenu menu = tableWithSword();
        screen();
        Game.drag(299, 107, 0);
        // At 0 levels the enchant button at (133,66) is drawn disabled, and a direct enchant
        // packet leaves the sword unenchanted.
        assertTrue(screen().contains("button||133|66|18|18|false"));
        NetworkHelper.PACKET_SENDER.accept(new PacketEnchantItem(true));
        assertFalse(menu.getSlot(0).getItem().isEnchanted());
        Game.player.experienceLevel = 20;
        Game.sync();
        assertTrue(screen().contains("button||133|66|18|18|true"));
        // With 20 levels the button is enabled; clicking it gives sharpness 5 and leaves 20 - 15 =
        // 5 levels.
        Game.click(142, 75, 0);
        assertEquals(5, Game.client.player.containerMenu.getSlot(0).getItem().getOrDefault(net.minecraft.core.component.DataComponents.ENCHANTMENTS,
                net.minecraft.world.item.enchantment.ItemEnchantments.EMPTY).getLevel(ench("minecraft:sharpness")));
        assertEquals(5, Game.client.player.experienceLevel);
    }

    @Test
    void bookshelvesInTheRingCountOnTheClient() {
        // With no shelves placed, the count starts at 0.
        assertEquals(0, openTable().logic.getBookshelfCount());
        // Places ten bookshelves: x from -2 to 2 in two layers, two blocks toward -z from the
        // table.
        for (int x = -2; x <= 2; x++) {
            Game.level.setBlock(TABLE.offset(x, 0, -2), Blocks.BOOKSHELF.defaultBlockState(), 3);
            Game.level.setBlock(TABLE.offset(x, 1, -2), Blocks.BOOKSHELF.defaultBlockState(), 3);
        }
        // A white decorative book beside the table adds one more, for 11, which shows as a 22%
        // discount and 73% power.
        Game.level.setBlock(TABLE.offset(2, 0, 0), MyEnchantingPanel.DECORATIVE_BOOK_WHITE.defaultBlockState(), 3);
        openTable();
        assertEquals(11, ((AdvancedEnchantingTableMenu) Game.client.player.containerMenu).logic.getBookshelfCount());
        assertTrue(screen().contains("Descuento: 22%"));
        assertTrue(screen().contains("Power: 73%"));
        // Removes the ring and the book so later tests see a bare table.
        for (int x = -2; x <= 2; x++) for (int y = 0; y <= 1; y++) Game.level.removeBlock(TABLE.offset(x, y, -2), false);
        Game.level.removeBlock(TABLE.offset(2, 0, 0), false);
    }

    @Test
    void decorativeBookPlacesAnAnimatedBook() {
        BlockPos floor = new BlockPos(-4, 0, -4);
        hold(new ItemStack(MyEnchantingPanel.DECORATIVE_BOOK_NETHER_ITEM));
        // Using the book on the floor places it one block above.
        Game.useItemOn(floor);
        assertTrue(Game.client.level.getBlockState(floor.above()).is(MyEnchantingPanel.DECORATIVE_BOOK_NETHER));
        AdvancedEnchantingTableBlockEntity book = (AdvancedEnchantingTableBlockEntity) Game.client.level.getBlockEntity(floor.above());
        // Standing at (-3.5,1,-3.5) keeps the player within 3 blocks of the book's centre for 5
        // ticks, so time reaches 5 and the book starts to open.
        Game.teleport(-3.5, 1, -3.5);
        Game.tick(5);
        Game.teleport(0.5, 1, 0.5);
        assertEquals(5, book.time);
        assertTrue(book.open > 0);
        assertTrue(BlockEntityRenderers.render(book, 0).contains("entity_solid|mep:textures/entity/nether_book.png"));
    }

    @Test
    void creativeTabHoldsTheNineItems() {
        // The Fabric tab key must resolve to the mod's tab of nine items with its display title.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(MyEnchantingPanelFabric.MEP_TAB_KEY.location());
        assertEquals(9, tab.getDisplayItems().size());
        assertEquals("My Enchanting Panel", tab.getDisplayName().getString());
    }

    @Test
    void chestAndWitchLootGainTheBookPool() {
        // Each table's last pool must be the book pool with the same weights, and entry 6, weight
        // 5, must be the EPLUS book.
        for (String table : List.of("chests/simple_dungeon", "chests/abandoned_mineshaft", "entities/witch")) {
            var pools = Game.server.getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(table))).pools;
            var entries = pools.get(pools.size() - 1).entries;
            assertEquals(List.of(17, 17, 17, 17, 17, 10, 5, 900), entries.stream().map(LootPoolEntryContainer::getWeight).toList());
            assertEquals(MyEnchantingPanel.DECORATIVE_BOOK_EPLUS_ITEM, entries.get(6).getItem());
        }
        // The zombie table must still have one pool.
        assertEquals(1, Game.server.getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("entities/zombie"))).pools.size());
    }
}
