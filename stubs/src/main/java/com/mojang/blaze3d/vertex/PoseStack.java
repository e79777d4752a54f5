// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
  private final Deque<float[]> stack = new ArrayDeque<>();

  public PoseStack() { stack.push(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}); }

  public void pushPose() { stack.push(stack.peek().clone()); }

  public void popPose() { stack.pop(); }

  public void translate(double x, double y, double z) {
    mulPose(new float[] {1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1});
  }

  public void scale(float x, float y, float z) { mulPose(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1}); }

  /**
   * Takes a raw row-major 4x4 matrix here; Minecraft's mulPose takes a Quaternionf rotation.
   */
  public void mulPose(float[] m) {
    float[] a = stack.peek(), r = new float[16];
    for (int i = 0; i < 4; i++)
      for (int j = 0; j < 4; j++)
        for (int k = 0; k < 4; k++) r[i * 4 + j] += a[i * 4 + k] * m[k * 4 + j];
    System.arraycopy(r, 0, a, 0, 16);
  }

  public float[] transform(float x, float y, float z) {
    float[] a = stack.peek();
    return new float[] {a[0] * x + a[1] * y + a[2] * z + a[3], a[4] * x + a[5] * y + a[6] * z + a[7],
        a[8] * x + a[9] * y + a[10] * z + a[11]};
  }
}
