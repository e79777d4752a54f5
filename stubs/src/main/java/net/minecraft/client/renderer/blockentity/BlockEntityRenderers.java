// Stand-in for Minecraft.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderers {
  private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

  public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
    PROVIDERS.put(type, provider);
  }

  /**
   * Not in Minecraft: renders the entity once through a newly created renderer and returns the
   * recorded draw calls.
   */
  @SuppressWarnings("unchecked")
  public static List<String> render(BlockEntity blockEntity, float partialTick) {
    BlockEntityRendererProvider<BlockEntity> provider = (BlockEntityRendererProvider<BlockEntity>) PROVIDERS.get(blockEntity.getType());
    MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
    provider.create(new BlockEntityRendererProvider.Context()).render(blockEntity, partialTick, new PoseStack(), buffers, 0xF000F0, 0);
    return buffers.drawn;
  }
}
