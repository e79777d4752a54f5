// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
  protected int xpReward;
  private LivingEntity target;

  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

  public LivingEntity getTarget() { return target; }
  public void setTarget(LivingEntity target) { this.target = target; }
  /**
   * Unlike Minecraft, this adds no bonus for equipment.
   */
  @Override protected int getBaseExperienceReward() { return xpReward; }
}
