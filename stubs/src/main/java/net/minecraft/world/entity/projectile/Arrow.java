// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Arrow extends Projectile {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Arrow(Level level) { super((EntityType) EntityType.ARROW, level); }
}
