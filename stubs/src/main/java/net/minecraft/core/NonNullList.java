// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.ArrayList;

public class NonNullList<E> extends ArrayList<E> {
  public static <E> NonNullList<E> create() { return new NonNullList<>(); }

  /**
   * Minecraft's withSize list has a fixed size and rejects null, while this one can grow and holds
   * null.
   */
  public static <E> NonNullList<E> withSize(int size, E fill) {
    NonNullList<E> list = new NonNullList<>();
    for (int i = 0; i < size; i++) list.add(fill);
    return list;
  }
}
