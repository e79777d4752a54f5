// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class Entity {
  protected final SynchedEntityData entityData;
  private final EntityType<?> type;
  private final Level level;
  private final List<Entity> passengers = new ArrayList<>();
  private Vec3 position = Vec3.ZERO;
  private Vec3 deltaMovement = Vec3.ZERO;
  private float yRot, xRot;
  private Entity vehicle;
  private boolean removed;
  public boolean hasImpulse;
  public float fallDistance;
  protected boolean onGround;
  protected boolean wasTouchingWater;

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
    SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
    defineSynchedData(builder);
    this.entityData = builder.build();
  }

  protected void defineSynchedData(SynchedEntityData.Builder builder) {}
  protected void readAdditionalSaveData(CompoundTag tag) {}
  protected void addAdditionalSaveData(CompoundTag tag) {}

  public Level level() { return level; }
  public EntityType<?> getType() { return type; }
  public RandomSource getRandom() { return level.random; }
  public DamageSources damageSources() { return level.damageSources(); }
  public Vec3 position() { return position; }
  public double getX() { return position.x; }
  public double getY() { return position.y; }
  public double getZ() { return position.z; }
  public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
  public Vec3 getEyePosition() { return position.add(0, type.height * 0.85, 0); }
  public double distanceToSqr(double x, double y, double z) { return position.subtract(new Vec3(x, y, z)).lengthSqr(); }

  public void setPos(double x, double y, double z) {
    position = new Vec3(x, y, z);
    for (Entity p : passengers) p.setPos(x, y + type.height, z);
  }

  public Vec3 getDeltaMovement() { return deltaMovement; }
  public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
  public float getYRot() { return yRot; }
  public void setYRot(float yRot) { this.yRot = yRot; }

  public Vec3 getLookAngle() {
    double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
    return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
  }

  public AABB getBoundingBox() {
    double w = type.width / 2;
    return new AABB(position.x - w, position.y, position.z - w, position.x + w, position.y + type.height, position.z + w);
  }

  public boolean onGround() { return onGround; }
  public boolean isInWater() { return wasTouchingWater; }
  /**
   * Only water counts here, while Minecraft also counts bubble columns.
   */
  public boolean isInWaterOrBubble() { return isInWater(); }
  public Entity getVehicle() { return vehicle; }
  public boolean isPassenger() { return vehicle != null; }
  public List<Entity> getPassengers() { return passengers; }

  public boolean startRiding(Entity vehicle) {
    this.vehicle = vehicle;
    vehicle.passengers.add(this);
    vehicle.setPos(vehicle.getX(), vehicle.getY(), vehicle.getZ());
    return true;
  }

  public boolean isAlive() { return !removed; }
  public boolean isRemoved() { return removed; }
  public void discard() { removed = true; }
  public boolean hurt(DamageSource source, float amount) { return false; }
  public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }
  public void playerTouch(Player player) {}

  public void tick() { baseTick(); }

  public void baseTick() { wasTouchingWater = level.getBlockState(blockPosition()).is(Blocks.WATER); }

  public void move(Vec3 delta) {
    Vec3 next = position.add(delta);
    BlockPos feet = BlockPos.containing(next.x, next.y, next.z);
    BlockState below = level.getBlockState(feet);
    // Only the block at the new feet position is checked, with no sideways or ceiling collision.
    // Minecraft collides against all block shapes and takes the fall damage multiplier from the
    // block landed on.
    if (delta.y < 0 && !below.isAir() && !below.is(Blocks.WATER)) {
      next = new Vec3(next.x, feet.getY() + 1, next.z);
      onGround = true;
      deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
      if (fallDistance > 0) causeFallDamage(fallDistance, 1.0f, damageSources().fall());
      fallDistance = 0;
    } else if (delta.y < 0) {
      onGround = false;
      fallDistance -= (float) delta.y;
    }
    setPos(next.x, next.y, next.z);
  }

  public CompoundTag saveWithoutId(CompoundTag tag) {
    // Only subclass data is written. Minecraft also saves position, motion, rotation, UUID and
    // other base fields.
    addAdditionalSaveData(tag);
    return tag;
  }

  public void load(CompoundTag tag) { readAdditionalSaveData(tag); }
}
