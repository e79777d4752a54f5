// Stand-in for Minecraft.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

/**
 * These serializers only copy; Minecraft's serializers also carry a network codec.
 */
public final class EntityDataSerializers {
  public static final EntityDataSerializer<ItemStack> ITEM_STACK = ItemStack::copy;
  public static final EntityDataSerializer<Boolean> BOOLEAN = b -> b;
}
