// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
  private final int value;

  public ExperienceOrb(Level level, double x, double y, double z, int value) {
    super(EntityType.EXPERIENCE_ORB, level);
    this.value = value;
    setPos(x, y, z);
  }

  public static void award(ServerLevel level, Vec3 pos, int amount) {
    if (amount > 0) level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
  }

  public int getValue() { return value; }

  @Override
  public void tick() {
    super.tick();
    Player player = level().getNearestPlayer(getX(), getY(), getZ(), 1.5, false);
    if (player != null) playerTouch(player);
  }

  @Override
  public void playerTouch(Player player) {
    if (!level().isClientSide && player instanceof ServerPlayer serverPlayer) {
      int left = repairPlayerItems(serverPlayer, value);
      if (left > 0) player.giveExperiencePoints(left);
      discard();
    }
  }

  /**
   * Repairs nothing and returns all the points. Minecraft first spends points repairing worn gear
   * enchanted with Mending.
   */
  private int repairPlayerItems(ServerPlayer player, int value) { return value; }
}
