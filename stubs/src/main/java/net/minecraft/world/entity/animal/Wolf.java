// Stand-in for Minecraft.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Wolf(Level level) { super((EntityType) EntityType.WOLF, level); }
}
