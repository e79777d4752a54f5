/*
 * Holds the advanced table's menu on both sides: two own slots, for the item to enchant and a
 * netherite ingot, then the player's inventory and hotbar, all tied to an
 * EnchantmentLogicController. On the server the level access supplies the book type and bookshelf
 * count. Two data slots carry both values to the client menu, which has no access. Items placed in
 * slot 0 on the server are reported to the controller.
 */
package com.dornelor.myenchantingpanel.inventory;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;
import com.dornelor.myenchantingpanel.enchanting.EnchantmentLogicController;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AdvancedEnchantingTableMenu extends AbstractContainerMenu {
    // Tipos de libro que viajan al cliente como índice en un data slot
    private static final List<String> BOOK_TYPES = List.of("vanilla", "eplus", "prismarine", "nether", "tartarite", "white", "metal", "mep");

    /**
     * Lives only as long as the menu; removed() empties it back to the player when the menu
     * closes.
     */
    private final Container container = new SimpleContainer(2);
    private final ContainerLevelAccess access;
    private final Player player;
    public final EnchantmentLogicController logic;

    public AdvancedEnchantingTableMenu(int windowId, Inventory inv) {
        this(windowId, inv, ContainerLevelAccess.NULL);
    }

    public AdvancedEnchantingTableMenu(int windowId, Inventory inv, ContainerLevelAccess access) {
        super(MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_MENU, windowId);
        this.access = access;
        this.player = inv.player;
        // On the client the access is NULL, so the controller gets BlockPos.ZERO instead of the
        // table's position.
        this.logic = new EnchantmentLogicController(player, player.level(), access.evaluate((level, pos) -> pos, BlockPos.ZERO), container);

        addSlot(new Slot(container, 0, 38, 38) {
            @Override
            public void setChanged() {
                super.setChanged();
                if (!player.level().isClientSide) {
                    // Only the server informs the controller of each change to slot 0, including
                    // the ones quickMoveStack makes.
                    logic.onItemChanged(getItem());
                }
            }
        });
        addSlot(new Slot(container, 1, 37, 57) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.NETHERITE_INGOT);
            }
        });
        // Inventory indices 9 to 35 become menu slots 2 to 28 and hotbar 0 to 8 become 29 to 37.
        // For example, row 1, column 2 is inventory 20, drawn at x 73, y 118.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inv, col + row * 9 + 9, 37 + col * 18, 100 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, 37 + col * 18, 158));
        }

        // Runs only where the access has a level, that is on the server. The book type is copied
        // only from a table block entity, but the bookshelf count is set either way.
        access.execute((level, pos) -> {
            if (level.getBlockEntity(pos) instanceof AdvancedEnchantingTableBlockEntity table) {
                logic.setBookType(table.getBookType());
            }
            logic.setBookshelfCount(logic.countBookshelves());
        });
        addDataSlots(new ContainerData() {
            @Override
            public int get(int index) {
                // Index 0 sends the type's position in BOOK_TYPES, and an unknown type is sent as
                // 0, which is vanilla. Index 1 sends the bookshelf count.
                return index == 0 ? Math.max(0, BOOK_TYPES.indexOf(logic.getBookType())) : logic.getBookshelfCount();
            }

            @Override
            public void set(int index, int value) {
                // Runs on the client. The values come from get, so 0 to 7 map back to a type name.
                if (index == 0) logic.setBookType(BOOK_TYPES.get(value));
                else logic.setBookshelfCount(value);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    public Container getPlayerItemContainer() {
        return container;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> clearContainer(player, container));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From an own slot, the stack moves into the player slots, filled from the hotbar end
        // first.
        if (index < 2) {
            if (!moveItemStackTo(stack, 2, slots.size(), true)) return ItemStack.EMPTY;
        } else if (stack.is(Items.NETHERITE_INGOT)) {
            if (!moveItemStackTo(stack, 1, 2, true)) return ItemStack.EMPTY;
        } else {
            // Any other item moves one at a time and only into an empty slot 0: with 16 books, 1
            // goes in and 15 stay. The caller repeats while the source holds the same item, and
            // the second pass stops here because slot 0 is full.
            if (slots.get(0).hasItem()) return ItemStack.EMPTY;
            slots.get(0).set(stack.split(1));
        }
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }
}
