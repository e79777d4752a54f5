// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    // Host: draws nothing, records "entity_solid|<texture>" per buffer asked and "vertex|x|y|z" per vertex.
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
