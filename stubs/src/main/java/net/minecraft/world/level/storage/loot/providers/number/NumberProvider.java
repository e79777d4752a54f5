// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    float getFloat(LootContext context);
}
