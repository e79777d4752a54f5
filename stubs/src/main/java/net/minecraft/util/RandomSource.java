// Stand-in for Minecraft.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
  private final Random random;

  private RandomSource(Random random) { this.random = random; }

  public static RandomSource create() { return new RandomSource(new Random()); }
  public int nextInt(int bound) { return random.nextInt(bound); }
  public float nextFloat() { return random.nextFloat(); }
}
