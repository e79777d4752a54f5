// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
  private Entity owner;

  protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

  public Entity getOwner() { return owner; }
  public void setOwner(Entity owner) { this.owner = owner; }
  /**
   * Ignores inaccuracy, which Minecraft uses to add random spread.
   */
  public void shoot(double x, double y, double z, float velocity, float inaccuracy) { setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity)); }
}
