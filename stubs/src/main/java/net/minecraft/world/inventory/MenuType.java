// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.*;

public class MenuType<T extends AbstractContainerMenu> {
  public static final MenuType<EnchantmentMenu> ENCHANTMENT = Registry.register(BuiltInRegistries.MENU,
      ResourceLocation.withDefaultNamespace("enchantment"), new MenuType<>(EnchantmentMenu::new, FeatureFlags.VANILLA_SET));
  private final MenuSupplier<T> constructor;

  /**
   * The feature set is dropped, whereas Minecraft keeps it to decide whether the menu type is
   * enabled.
   */
  public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) { this.constructor = constructor; }

  public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }

  public interface MenuSupplier<T extends AbstractContainerMenu> {
    T create(int containerId, Inventory inventory);
  }
}
