// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

public final class ModelPart {
  public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
    // Emits one vertex at the origin, not its cubes.
    float[] p = pose.transform(0, 0, 0);
    consumer.addVertex(p[0], p[1], p[2]);
  }
}
