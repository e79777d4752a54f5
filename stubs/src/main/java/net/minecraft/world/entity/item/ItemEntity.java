// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
  private final ItemStack item;

  public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
    // Starts motionless; Minecraft's constructor gives a small random velocity.
    super(EntityType.ITEM, level);
    this.item = item;
    setPos(x, y, z);
  }

  public ItemStack getItem() { return item; }

  @Override
  public void tick() {
    super.tick();
    move(getDeltaMovement());
  }
}
