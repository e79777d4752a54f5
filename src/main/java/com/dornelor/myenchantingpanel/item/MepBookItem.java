/*
 * Lets a book item set the book type of an advanced enchanting table when used on it, instead of
 * placing its block. On anything else it acts as a normal block item. The server sets the type and
 * uses up one book unless the player is in creative mode.
 */
package com.dornelor.myenchantingpanel.item;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class MepBookItem extends BlockItem {
    public MepBookItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.getBlockState(pos).is(MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE)
                || !(level.getBlockEntity(pos) instanceof AdvancedEnchantingTableBlockEntity table)) {
            return super.useOn(context);
        }

        if (!level.isClientSide) {
            // El tipo del libro es el id del bloque tras "decorative_book_"
            table.setBookType(BuiltInRegistries.BLOCK.getKey(getBlock()).getPath().replace("decorative_book_", ""));
            Player player = context.getPlayer();
            // A use with no player also consumes one.
            if (player == null || !player.isCreative()) {
                context.getItemInHand().shrink(1);
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
