// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
  private static DamageSource source(String type, Entity direct, Entity causing) {
    return new DamageSource(ResourceLocation.withDefaultNamespace(type), direct, causing);
  }

  public DamageSource fall() { return source("fall", null, null); }
  /**
   * Always the explosion type. Minecraft picks player_explosion when both entities are given.
   */
  public DamageSource explosion(Entity direct, Entity causing) { return source("explosion", direct, causing); }
  public DamageSource thorns(Entity entity) { return source("thorns", entity, entity); }
  public DamageSource mobAttack(LivingEntity mob) { return source("mob_attack", mob, mob); }
  public DamageSource playerAttack(Player player) { return source("player_attack", player, player); }
  public DamageSource arrow(Entity arrow, Entity shooter) { return source("arrow", arrow, shooter); }
}
