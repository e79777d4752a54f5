// Stand-in for Minecraft.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.ModelPart;

public class BookModel {
  private final ModelPart root;
  public float time, rightFlip, leftFlip, open;

  public BookModel(ModelPart root) { this.root = root; }

  /**
   * Only stores the values; Minecraft's model also poses the covers and pages.
   */
  public void setupAnim(float time, float rightFlip, float leftFlip, float open) {
    this.time = time;
    this.rightFlip = rightFlip;
    this.leftFlip = leftFlip;
    this.open = open;
  }

  public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
    root.render(pose, consumer, light, overlay, color);
  }
}
