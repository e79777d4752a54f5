// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
  private float health = 20.0f;
  private boolean fallFlying;
  private DamageSource lastDamageSource;
  protected ItemStack useItem = ItemStack.EMPTY;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }


  public float getHealth() { return health; }
  public void setHealth(float health) { this.health = health; }
  @Override public boolean isAlive() { return super.isAlive() && health > 0; }
  public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
  public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
  public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
  public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

  public Iterable<ItemStack> getAllSlots() {
    List<ItemStack> all = new ArrayList<>();
    for (EquipmentSlot slot : EquipmentSlot.values()) all.add(getItemBySlot(slot));
    return all;
  }

  public AttributeInstance getAttribute(Holder<Attribute> attribute) {
    return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.value().defaultValue()));
  }

  public boolean hasInfiniteMaterials() { return false; }
  public ItemStack getUseItem() { return useItem; }
  public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }
  public void stopUsingItem() { useItem = ItemStack.EMPTY; }
  /**
   * Any held shield counts at once, while Minecraft blocks only after five ticks of use.
   */
  public boolean isBlocking() { return useItem.is(Items.SHIELD); }
  public boolean isFallFlying() { return fallFlying; }
  public void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }
  public DamageSource getLastDamageSource() { return lastDamageSource; }

  public boolean isDamageSourceBlocked(DamageSource source) {
    Vec3 from = source.getSourcePosition();
    if (!isBlocking() || from == null) return false;
    Vec3 toSelf = position().subtract(from);
    return new Vec3(toSelf.x, 0, toSelf.z).normalize().dot(getLookAngle()) < 0;
  }

  @Override
  public boolean hurt(DamageSource source, float amount) {
    if (!isAlive()) return false;
    if (amount > 0 && isDamageSourceBlocked(source)) amount = 0;
    if (amount <= 0) return false;
    lastDamageSource = source;
    // Damage is applied in full, with no armor, resistance or hurt cooldown. Minecraft reduces it
    // and ignores repeat hits within the invulnerability window.
    health -= amount;
    if (health <= 0) die(source);
    return true;
  }

  public boolean canAttack(LivingEntity target) { return target.isAlive(); }

  @Override
  public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
    // The safe distance is fixed at 3 here. Minecraft takes it from the safe fall distance
    // attribute and also scales by the fall damage multiplier attribute.
    int damage = (int) Math.ceil((fallDistance - 3.0f) * multiplier);
    if (damage <= 0) return false;
    hurt(source, damage);
    return true;
  }

  protected int getBaseExperienceReward() { return 0; }
  public int getExperienceReward(ServerLevel level, Entity killer) { return getBaseExperienceReward(); }

  public void die(DamageSource source) {
    if (level() instanceof ServerLevel serverLevel) {
      LootTable table = serverLevel.getServer().getLootTable(getType().getDefaultLootTable());
      if (table != null) {
        for (ItemStack stack : table.getRandomItems(new LootContext(serverLevel, source.getEntity()))) {
          serverLevel.addFreshEntity(new ItemEntity(serverLevel, getX(), getY(), getZ(), stack));
        }
      }
      ExperienceOrb.award(serverLevel, position(), getExperienceReward(serverLevel, source.getEntity()));
    }
  }

  @Override
  public void tick() {
    super.tick();
    aiStep();
  }

  public void aiStep() {
    if (isPassenger()) return;
    // Gravity here has no air drag, while Minecraft also scales vertical motion by 0.98 each tick.
    if (!onGround) setDeltaMovement(getDeltaMovement().add(0, -0.08, 0));
    move(getDeltaMovement());
  }
}
