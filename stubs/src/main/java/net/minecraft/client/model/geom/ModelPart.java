// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

// One point: rendering emits the part's origin under the pose.
public final class ModelPart {
    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
        float[] p = pose.transform(0, 0, 0);
        consumer.addVertex(p[0], p[1], p[2]);
    }
}
