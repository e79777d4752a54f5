/*
 * Makes the decorative book a block with a block entity that shares the table's book logic. It has
 * no menu or use handler of its own, and only the client gets a ticker.
 */
package com.dornelor.myenchantingpanel.block;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.block.entity.DecorativeBookBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DecorativeBookBlock extends BaseEntityBlock {
    public static final MapCodec<DecorativeBookBlock> CODEC = simpleCodec(DecorativeBookBlock::new);

    public DecorativeBookBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DecorativeBookBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper matches DECORATIVE_BOOK_BE, not the table's type, so
        // bookAnimationTick, inherited from the table's block entity, runs only for decorative
        // books and only on the client.
        return level.isClientSide ? createTickerHelper(type, MyEnchantingPanel.DECORATIVE_BOOK_BE, DecorativeBookBlockEntity::bookAnimationTick) : null;
    }
}
