/*
 * Animates a book above the block and stores which book skin the block shows; the decorative books
 * in the tests use the same class. Each call to bookAnimationTick first copies the current open,
 * rotation and flip values into their previous-tick fields. It then turns the book toward a player
 * within three blocks, or lets it idle, and eases rotation and page flipping toward their targets.
 * The book type is saved under "BookType", and setBookType pushes it to clients through the update
 * tag and packet, which reuse that saved data.
 */
package com.dornelor.myenchantingpanel.block.entity;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AdvancedEnchantingTableBlockEntity extends BlockEntity {
    /**
     * One generator is shared by every instance for page-flip timing.
     */
    private static final RandomSource RANDOM = RandomSource.create();

    // Animación del libro, como en la mesa de encantamientos vanilla
    public int time;
    /**
     * Fields prefixed with o hold the value from before the latest update; flipT and tRot are the
     * targets that flip and rot move toward.
     */
    public float flip, oFlip, flipT, flipA;
    public float open, oOpen;
    public float rot, oRot, tRot;

    /**
     * Starts as "vanilla"; loadAdditional keeps the current value when saved data lacks the key.
     */
    private String bookType = "vanilla";

    public AdvancedEnchantingTableBlockEntity(BlockPos pos, BlockState state) {
        this(MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_BE, pos, state);
    }

    protected AdvancedEnchantingTableBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * With a player near, tRot becomes the atan2 angle toward them in the XZ plane and open grows
     * by 0.1. Afterwards, open below 0.5 (the first four ticks from closed, 0.1 to 0.4) or a
     * 1-in-40 roll picks a new page target.
     */
    public static void bookAnimationTick(Level level, BlockPos pos, BlockState state, AdvancedEnchantingTableBlockEntity be) {
        be.oOpen = be.open;
        be.oRot = be.rot;
        Player player = level.getNearestPlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3.0, false);
        if (player != null) {
            be.tRot = (float) Mth.atan2(player.getZ() - (pos.getZ() + 0.5), player.getX() - (pos.getX() + 0.5));
            be.open += 0.1F;
            if (be.open < 0.5F || RANDOM.nextInt(40) == 0) {
                float oldFlipT = be.flipT;
                // nextInt(4) - nextInt(4) spans -3 to 3 and can be zero, so the loop repeats until
                // flipT really changes.
                do {
                    be.flipT += RANDOM.nextInt(4) - RANDOM.nextInt(4);
                } while (oldFlipT == be.flipT);
            }
        } else {
            // With nobody near, the target turns 0.02 radians per tick while the book closes.
            be.tRot += 0.02F;
            be.open -= 0.1F;
        }

        be.rot = wrap(be.rot);
        be.tRot = wrap(be.tRot);
        // Easing by 40% of the wrapped difference turns the short way across ±π. For example, rot
        // 3.0 toward tRot -3.0 gives -6.0, which wraps to about 0.28, so rot gains about 0.11
        // instead of swinging nearly a full turn back.
        be.rot += wrap(be.tRot - be.rot) * 0.4F;
        be.open = Mth.clamp(be.open, 0.0F, 1.0F);
        be.time++;
        be.oFlip = be.flip;
        // Page speed is 40% of the gap, capped at ±0.2: a gap of 3 gives 1.2, clamped to 0.2.
        // flipA then moves 90% of the way to that speed.
        float flipSpeed = Mth.clamp((be.flipT - be.flip) * 0.4F, -0.2F, 0.2F);
        be.flipA += (flipSpeed - be.flipA) * 0.9F;
        be.flip += be.flipA;
    }

    /**
     * Brings an angle into [-π, π) by whole turns; 4.0 becomes about -2.28.
     */
    private static float wrap(float angle) {
        while (angle >= Mth.PI) angle -= Mth.TWO_PI;
        while (angle < -Mth.PI) angle += Mth.TWO_PI;
        return angle;
    }

    public String getBookType() {
        return bookType;
    }

    /**
     * setChanged marks the entity for saving. The block update, skipped while there is no level,
     * sends clients the new type so the renderer can show it.
     */
    public void setBookType(String bookType) {
        this.bookType = bookType;
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("BookType", bookType);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Only a string tag replaces the type; missing or wrongly typed data leaves it unchanged.
        if (tag.contains("BookType", Tag.TAG_STRING)) {
            bookType = tag.getString("BookType");
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client gets the same data that saveAdditional writes, book type included.
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
