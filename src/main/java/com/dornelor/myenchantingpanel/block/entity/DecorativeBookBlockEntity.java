/*
 * Reuses the table's block entity state and book animation under the decorative book's own type,
 * with a height offset of zero.
 */
package com.dornelor.myenchantingpanel.block.entity;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DecorativeBookBlockEntity extends AdvancedEnchantingTableBlockEntity {

    public DecorativeBookBlockEntity(BlockPos pos, BlockState state) {
        super(MyEnchantingPanel.DECORATIVE_BOOK_BE, pos, state);
    }

    public float getHeightOffset() {
        return 0.0F;
    }
}
