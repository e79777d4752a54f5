// Stand-in for Minecraft.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
  private boolean inputLeft, inputRight, inputUp, inputDown;

  public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public Boat(Level level, double x, double y, double z) {
    this((EntityType) EntityType.BOAT, level);
    setPos(x, y, z);
  }

  public void setInput(boolean left, boolean right, boolean up, boolean down) {
    inputLeft = left;
    inputRight = right;
    inputUp = up;
    inputDown = down;
  }

  @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
  @Override protected void readAdditionalSaveData(CompoundTag tag) {}
  @Override protected void addAdditionalSaveData(CompoundTag tag) {}

  @Override
  public void tick() {
    super.tick();
    if (inputLeft || inputRight || inputUp || inputDown) controlBoat();
    // Moves without the buoyancy, gravity and friction that Minecraft's boat applies each tick.
    move(getDeltaMovement());
  }

  private void controlBoat() {
    float f = 0.0f;
    if (inputLeft) setYRot(getYRot() - 1);
    if (inputRight) setYRot(getYRot() + 1);
    if (inputUp) f += 0.04f;
    if (inputDown) f -= 0.005f;
    float yaw = getYRot() * (float) (Math.PI / 180.0);
    this.setDeltaMovement(this.getDeltaMovement().add(Mth.sin(-yaw) * f, 0.0, Mth.cos(yaw) * f));
  }
}
