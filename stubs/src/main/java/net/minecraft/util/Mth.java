// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
  public static final float PI = (float) Math.PI;
  public static final float TWO_PI = (float) (Math.PI * 2.0);
  public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;
  /**
   * Uses exact trig here, while Minecraft's Mth reads a lookup table, so values can differ
   * slightly.
   */
  public static float sin(float value) { return (float) Math.sin(value); }
  public static float cos(float value) { return (float) Math.cos(value); }
  public static double atan2(double y, double x) { return Math.atan2(y, x); }
  public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
  public static float frac(float value) { return value - (float) Math.floor(value); }
  public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
