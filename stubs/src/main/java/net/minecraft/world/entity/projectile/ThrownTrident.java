// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownTrident extends Projectile {
  private boolean dealtDamage;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public ThrownTrident(Level level) { super((EntityType) EntityType.TRIDENT, level); }
}
