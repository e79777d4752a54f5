// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    // Host: renders one frame of the block entity and returns what its renderer drew (see MultiBufferSource.Recorder).
    @SuppressWarnings("unchecked")
    public static List<String> render(BlockEntity blockEntity, float partialTick) {
        BlockEntityRendererProvider<BlockEntity> provider = (BlockEntityRendererProvider<BlockEntity>) PROVIDERS.get(blockEntity.getType());
        MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
        provider.create(new BlockEntityRendererProvider.Context()).render(blockEntity, partialTick, new PoseStack(), buffers, 0xF000F0, 0);
        return buffers.drawn;
    }
}
