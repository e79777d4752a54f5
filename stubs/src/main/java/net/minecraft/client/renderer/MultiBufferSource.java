// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;

public interface MultiBufferSource {
  VertexConsumer getBuffer(RenderType type);

  /**
   * Not in Minecraft: logs render types and vertices to drawn instead of drawing.
   */
  class Recorder implements MultiBufferSource {
    public final List<String> drawn = new ArrayList<>();

    @Override
    public VertexConsumer getBuffer(RenderType type) {
      type.setupRenderState();
      drawn.add(type.toString());
      return new VertexConsumer() {
        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
          drawn.add("vertex|" + x + "|" + y + "|" + z);
          return this;
        }
      };
    }
  }
}
