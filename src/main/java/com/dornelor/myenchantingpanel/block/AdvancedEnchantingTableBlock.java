/*
 * Makes the advanced enchanting table a block with a block entity. A right click with an empty
 * hand opens its menu on the server, while a book item is left to its own use. On the client only,
 * a ticker runs the block entity's book animation. The menu gets a ContainerLevelAccess bound to
 * this level and position, through which it reads the table's book type, counts bookshelves and
 * checks distance.
 */
package com.dornelor.myenchantingpanel.block;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;
import com.dornelor.myenchantingpanel.item.MepBookItem;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AdvancedEnchantingTableBlock extends BaseEntityBlock {
    /**
     * Codec that rebuilds the block from its Properties through the constructor; codec() below
     * returns it.
     */
    public static final MapCodec<AdvancedEnchantingTableBlock> CODEC = simpleCodec(AdvancedEnchantingTableBlock::new);

    public AdvancedEnchantingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AdvancedEnchantingTableBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Servers get no ticker. On the client, createTickerHelper gives a ticker only when type
        // is ADVANCED_ENCHANTING_TABLE_BE, and null for any other type.
        return level.isClientSide ? createTickerHelper(type, MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_BE, AdvancedEnchantingTableBlockEntity::bookAnimationTick) : null;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Los libros se colocan en la mesa con su propio uso (MepBookItem)
        return stack.getItem() instanceof MepBookItem ? ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION : super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu, and openMenu there syncs it to the client, so the client
        // side only reports success.
        if (!level.isClientSide) {
            player.openMenu(state.getMenuProvider(level, pos));
        }
        // SUCCESS on the client, so the hand swings, and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The access built from level and pos is what lets the menu find this block entity; a menu
        // built through its two-argument constructor sees BlockPos.ZERO and no block entity.
        return new SimpleMenuProvider((id, inventory, player) -> new AdvancedEnchantingTableMenu(id, inventory, ContainerLevelAccess.create(level, pos)),
                Component.translatable("container.mep.advanced_enchanting_table"));
    }
}
