// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
  public static class RegisterRenderers extends EntityRenderersEvent {
    public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
        BlockEntityRendererProvider<T> provider) {
      BlockEntityRenderers.register(type, provider);
    }
  }
}
