/*
 * Drives EnchantmentLogicController directly, rebuilding it before every test around the shared
 * fixture player and level, a two-slot container and a plain diamond sword passed to
 * onItemChanged. The tests switch books with setBookType and then read unlocks, selected levels,
 * the active limit or the cost. Those results depend on the current book, the item's existing
 * enchantments, the catalyst in slot 1 and the bookshelf count.
 */
package com.dornelor.myenchantingpanel.enchanting;

import static org.junit.jupiter.api.Assertions.*;

import com.dornelor.myenchantingpanel.Fixture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import standin.*;

// The rules that the table's jobs rest on: unlocks per book, the active limit and the cost.
class EnchantmentLogicControllerTest extends Fixture {
    private final SimpleContainer slots = new SimpleContainer(2);
    private EnchantmentLogicController logic;

    @BeforeAll
    static void start() { Launch.start("fabric"); }

    @BeforeEach
    void sword() {
        logic = new EnchantmentLogicController(Game.player, Game.level, BlockPos.ZERO, slots);
        logic.onItemChanged(new ItemStack(Items.DIAMOND_SWORD));
    }

    /**
     * The book stays switched afterwards, so later calls in the same test run under the last book
     * set.
     */
    private boolean unlocked(String book, String id) {
        logic.setBookType(book);
        return logic.isEnchantmentUnlocked(ench(id));
    }

    @Test
    void booksUnlockTheirLists() {
        assertTrue(unlocked("vanilla", "minecraft:sharpness"));
        assertFalse(unlocked("vanilla", "minecraft:mending"));
        assertFalse(unlocked("vanilla", "minecraft:vanishing_curse"));
        assertFalse(unlocked("vanilla", "mep:warrior"));
        assertTrue(unlocked("nether", "minecraft:smite"));
        assertFalse(unlocked("nether", "minecraft:looting"));
        assertTrue(unlocked("metal", "minecraft:mending"));
        assertTrue(unlocked("white", "mep:warrior"));
        assertTrue(unlocked("eplus", "minecraft:vanishing_curse"));
        assertTrue(unlocked("tartarite", "mep:warrior"));
        assertEquals("Libro Deslucido", logic.getRequiredBookName(ench("mep:warrior")));
        assertEquals("Libro Metálico", logic.getRequiredBookName(ench("minecraft:mending")));
    }

    @Test
    void lockedAndUnsupportedEnchantmentsCannotBeChosen() {
        // Under the default book, mending is locked and mep:drill is unsupported on a sword, so
        // both are ignored. Sharpness asked at 9 is clamped to 5, which leaves one active
        // selection.
        logic.setSelectedLevel(ench("minecraft:mending"), 1);
        logic.setSelectedLevel(ench("mep:drill"), 1);
        logic.setSelectedLevel(ench("minecraft:sharpness"), 9);
        assertEquals(1, logic.getActiveSelectedCount());
        assertEquals(5, logic.getSelectedLevel(ench("minecraft:sharpness")));
    }

    @Test
    void activeLimitDependsOnBookAndCatalyst() {
        // Limits traced: the default book gives 5 and eplus gives 7, and a netherite ingot in slot
        // 1 adds one, giving 8.
        assertEquals(5, logic.getActiveLimit());
        logic.setBookType("eplus");
        assertEquals(7, logic.getActiveLimit());
        slots.setItem(1, new ItemStack(Items.NETHERITE_INGOT));
        assertEquals(8, logic.getActiveLimit());
        logic.setBookType("vanilla");
        // The sword is rebuilt with five existing enchantments: warrior plus the four merged in.
        // With those on it and the vanilla book, a new unbreaking selection is refused.
        ItemStack full = enchanted(Items.DIAMOND_SWORD, "mep:warrior", 1);
        for (String id : new String[] {"minecraft:mending", "minecraft:vanishing_curse", "minecraft:sharpness", "minecraft:looting"})
            full = merge(full, id);
        logic.onItemChanged(full);
        logic.setSelectedLevel(ench("minecraft:unbreaking"), 1);
        assertEquals(0, logic.getSelectedLevel(ench("minecraft:unbreaking")));
        logic.setBookType("metal");
        // Existing enchantments show up as selected levels, so warrior reads 1 under metal.
        assertEquals(1, logic.getSelectedLevel(ench("mep:warrior")));
        // Eplus, with the netherite still in slot 1, accepts unbreaking and smite on top of the
        // five. Going back to vanilla cuts the active selections back to 5, and sharpness is among
        // those cleared even though vanilla unlocks it.
        logic.setBookType("eplus");
        logic.setSelectedLevel(ench("minecraft:unbreaking"), 1);
        logic.setSelectedLevel(ench("minecraft:smite"), 1);
        logic.setBookType("vanilla");
        assertEquals(5, logic.getActiveSelectedCount());
        assertEquals(0, logic.getSelectedLevel(ench("minecraft:sharpness")));
    }

    @Test
    void costFollowsLevelsShelvesAndBook() {
        // Cost trace: sharpness 5 costs 15. Ten shelves bring it to 12, a 20% cut. Eplus raises
        // the total discount to 60%, so 15 × 0.4 = 6.
        logic.setSelectedLevel(ench("minecraft:sharpness"), 5);
        assertEquals(15, logic.calculateCost());
        logic.setBookshelfCount(10);
        assertEquals(12, logic.calculateCost());
        logic.setBookType("eplus");
        assertEquals(6, logic.calculateCost());
        assertEquals(60, logic.getTotalDiscountPercentage());
        // The shelf count is capped at 15. The fixture player cannot pay, so enchantItem fails
        // until instabuild is set. The flag is cleared again because Game.player is static and
        // outlives this test.
        logic.setBookshelfCount(40);
        assertEquals(15, logic.getBookshelfCount());
        assertFalse(logic.canAfford());
        assertFalse(logic.enchantItem());
        Game.player.getAbilities().instabuild = true;
        assertTrue(logic.enchantItem());
        Game.player.getAbilities().instabuild = false;
    }
}
