// Stand-in for Minecraft.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
  T copy(T value);
}
