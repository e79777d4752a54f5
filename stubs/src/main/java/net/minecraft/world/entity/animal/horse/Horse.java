// Stand-in for Minecraft.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Horse(Level level) { super((EntityType) EntityType.HORSE, level); }
}
