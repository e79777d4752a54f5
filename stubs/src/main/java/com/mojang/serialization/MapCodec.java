// Stand-in for Minecraft.
package com.mojang.serialization;

import java.util.function.Function;

/**
 * This stub only holds a factory; unlike the library's MapCodec, it encodes and decodes nothing.
 */
public final class MapCodec<A> {
  private final Function<?, A> factory;

  public MapCodec(Function<?, A> factory) { this.factory = factory; }

  public Function<?, A> factory() { return factory; }
}
