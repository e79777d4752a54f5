// Stand-in for Minecraft.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Zombie extends Mob implements Enemy {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Zombie(Level level) {
    super((EntityType) EntityType.ZOMBIE, level);
    xpReward = 5;
  }
}
