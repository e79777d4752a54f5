// Stand-in for Minecraft.
package com.mojang.math;

@FunctionalInterface
public interface Axis {
  Axis YP = r -> {
    float c = (float) Math.cos(r), s = (float) Math.sin(r);
    return new float[] {c, 0, s, 0, 0, 1, 0, 0, -s, 0, c, 0, 0, 0, 0, 1};
  };
  Axis ZP = r -> {
    float c = (float) Math.cos(r), s = (float) Math.sin(r);
    return new float[] {c, -s, 0, 0, s, c, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
  };

  /**
   * Returns a matrix, unlike Minecraft's Quaternionf.
   */
  float[] rotation(float radians);
}
