// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected int xpReward;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    @Override protected int getBaseExperienceReward() { return xpReward; }
}
