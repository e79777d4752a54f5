/*
 * A plain item with no behavior beyond the base Item.
 */
package com.dornelor.myenchantingpanel.item;

import net.minecraft.world.item.Item;

public class TableUpgradeItem extends Item {
    public TableUpgradeItem(Properties properties) {
        super(properties);
    }
}
