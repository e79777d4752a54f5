// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  private final Abilities abilities = new Abilities();
  public AbstractContainerMenu containerMenu;
  public int experienceLevel;
  public int totalExperience;
  public float experienceProgress;

  @SuppressWarnings({"unchecked", "rawtypes"})
  protected Player(Level level) { super((EntityType) EntityType.PLAYER, level); }

  public Inventory getInventory() { return inventory; }
  public Abilities getAbilities() { return abilities; }
  public boolean isCreative() { return abilities.instabuild; }
  @Override public boolean hasInfiniteMaterials() { return isCreative(); }

  @Override
  public ItemStack getItemBySlot(EquipmentSlot slot) {
    return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.getItemBySlot(slot);
  }

  @Override
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
    else super.setItemSlot(slot, stack);
  }

  @Override
  public void tick() { super.tick(); }

  public boolean tryToStartFallFlying() {
    if (!onGround() && !isFallFlying() && !isInWater() && getItemBySlot(EquipmentSlot.CHEST).is(Items.ELYTRA)) {
      setFallFlying(true);
      return true;
    }
    return false;
  }

  public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }

  public void giveExperiencePoints(int points) {
    totalExperience += points;
    experienceProgress += (float) points / getXpNeededForNextLevel();
    while (experienceProgress >= 1.0f) {
      experienceProgress = (experienceProgress - 1.0f) * getXpNeededForNextLevel();
      giveExperienceLevels(1);
      experienceProgress /= getXpNeededForNextLevel();
    }
  }

  public int getXpNeededForNextLevel() {
    return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
  }

  /**
   * Opens nothing and always gives empty, unlike Minecraft, which opens the menu and returns its
   * container id.
   */
  public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
  /**
   * Sets the menu to null, whereas Minecraft falls back to the player's own inventory menu.
   */
  public void closeContainer() { containerMenu = null; }
}
