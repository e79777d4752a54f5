// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
  float getFloat(LootContext context);
}
