// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
  protected final Properties properties;

  protected BlockBehaviour(Properties properties) { this.properties = properties; }

  public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return new MapCodec<>(factory); }

  protected abstract MapCodec<? extends Block> codec();
  protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
  protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) { return null; }

  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
    return InteractionResult.PASS;
  }

  protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
    return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
  }

  /**
   * Holds only the occlusion flag, so ofFullCopy copies just that; the game's Properties also
   * carry strength, sound, light and more.
   */
  public static class Properties {
    boolean canOcclude = true;

    public static Properties of() { return new Properties(); }

    public static Properties ofFullCopy(BlockBehaviour block) {
      Properties p = new Properties();
      p.canOcclude = block.properties.canOcclude;
      return p;
    }

    public Properties noOcclusion() {
      canOcclude = false;
      return this;
    }
  }
}
