// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;

public final class BlockEntityRendererRegistry {
  public static <E extends BlockEntity> void register(BlockEntityType<? extends E> type, BlockEntityRendererProvider<E> provider) {
    BlockEntityRenderers.register(type, provider);
  }
}
