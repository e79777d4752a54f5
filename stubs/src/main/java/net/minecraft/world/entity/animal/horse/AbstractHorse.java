// Stand-in for Minecraft.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Mob implements ContainerListener {
  protected SimpleContainer inventory = new SimpleContainer(2);

  protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
    super(type, level);
    inventory.addListener(this);
  }

  /**
   * Ignores source; Minecraft also plays the saddle sound when source is non-null.
   */
  public void equipSaddle(ItemStack stack, SoundSource source) { inventory.setItem(0, stack); }

  @Override
  public void containerChanged(Container container) {}

  @Override
  public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
    int damage = (int) Math.ceil((fallDistance * 0.5f - 3.0f) * multiplier);
    if (damage <= 0) return false;
    hurt(source, damage);
    for (Entity passenger : getPassengers()) passenger.hurt(source, damage);
    return true;
  }
}
