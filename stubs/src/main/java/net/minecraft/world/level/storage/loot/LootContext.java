// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class LootContext {
  private final Level level;
  private final Entity attackingEntity;

  public LootContext(Level level, Entity attackingEntity) {
    this.level = level;
    this.attackingEntity = attackingEntity;
  }

  public Level getLevel() { return level; }
  public Entity getAttackingEntity() { return attackingEntity; }
  /**
   * Uses the level's random; Minecraft's context carries its own.
   */
  public RandomSource getRandom() { return level.random; }
}
