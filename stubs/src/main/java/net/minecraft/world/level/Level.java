// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
  public final boolean isClientSide;
  public final RandomSource random = RandomSource.create();
  public final List<String> playedSounds = new ArrayList<>();
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private final DamageSources damageSources = new DamageSources();

  protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

  public boolean isClientSide() { return isClientSide; }
  public RegistryAccess registryAccess() { return RegistryAccess.ALL; }
  public RandomSource getRandom() { return random; }
  public DamageSources damageSources() { return damageSources; }
  public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

  /**
   * Ignores the flags and always returns true; the game returns false when the state is unchanged
   * or the position is out of bounds, and uses the flags to decide updates and neighbour notices.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    BlockState old = getBlockState(pos);
    if (state.isAir()) blocks.remove(pos);
    else blocks.put(pos, state);
    if (old.getBlock() != state.getBlock()) {
      blockEntities.remove(pos);
      if (state.getBlock() instanceof EntityBlock entityBlock) {
        BlockEntity be = entityBlock.newBlockEntity(pos, state);
        be.setLevel(this);
        blockEntities.put(pos, be);
      }
    }
    return true;
  }

  public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

  public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
    BlockState state = getBlockState(pos);
    if (state.isAir()) return false;
    if (dropBlock) Block.dropResources(state, this, pos, getBlockEntity(pos), entity, ItemStack.EMPTY);
    return removeBlock(pos, false);
  }

  public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

  public boolean addFreshEntity(Entity entity) {
    entities.add(entity);
    return true;
  }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : entities) {
      if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
    }
    return out;
  }

  /**
   * Ignores creativePlayers; a negative distance, which the game takes as no limit, is squared
   * here into a positive radius.
   */
  public Player getNearestPlayer(double x, double y, double z, double distance, boolean creativePlayers) {
    Player nearest = null;
    double best = distance * distance;
    for (Entity e : entities) {
      double d = e.distanceToSqr(x, y, z);
      if (e instanceof Player p && d < best) {
        best = d;
        nearest = p;
      }
    }
    return nearest;
  }

  /**
   * Only records the sound's id in playedSounds; nothing is played or sent to players.
   */
  public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    playedSounds.add(sound.location().toString());
  }

  public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    playedSounds.add(sound.location().toString());
  }

  @SuppressWarnings("unchecked")
  public void tick() {
    for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
      BlockState state = be.getBlockState();
      BlockEntityTicker<BlockEntity> ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType());
      if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }
    for (Entity e : new ArrayList<>(entities)) {
      if (!e.isRemoved()) e.tick();
    }
    entities.removeIf(Entity::isRemoved);
  }
}
