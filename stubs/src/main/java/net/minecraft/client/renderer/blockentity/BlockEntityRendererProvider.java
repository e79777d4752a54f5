// Stand-in for Minecraft.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
  BlockEntityRenderer<T> create(Context context);

  class Context {
    /**
     * Returns an empty part, ignoring the layer.
     */
    public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(); }
  }
}
