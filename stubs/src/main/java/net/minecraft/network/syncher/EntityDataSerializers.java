// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = ItemStack::copy;
    public static final EntityDataSerializer<Boolean> BOOLEAN = b -> b;
}
