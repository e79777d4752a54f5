// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class BoatItem extends Item {
  public BoatItem(Properties properties) { super(properties); }

  @Override
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.getItemInHand(hand);
    // Spawns two blocks along the look direction, without the block raycast and collision checks
    // Minecraft makes.
    Vec3 at = player.position().add(player.getLookAngle().scale(2.0));
    Boat boat = getBoat(level, new BlockHitResult(at, null, null, false), stack, player);
    if (!level.isClientSide) {
      level.addFreshEntity(boat);
      if (!player.isCreative()) stack.shrink(1);
    }
    return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
  }

  private Boat getBoat(Level level, HitResult hitResult, ItemStack stack, Player player) {
    Vec3 at = hitResult.getLocation();
    return new Boat(level, at.x, at.y, at.z);
  }
}
