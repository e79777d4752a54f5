// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

  static {
    register(MenuType.ENCHANTMENT, EnchantmentScreen::new);
  }

  public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
      ScreenConstructor<M, U> factory) {
    SCREENS.put(type, factory);
  }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft mc, int windowId, Component title) {
    // An unregistered type gives null and fails here; Minecraft logs a warning and opens nothing.
    ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
    T menu = type.create(windowId, mc.player.getInventory());
    mc.player.containerMenu = menu;
    mc.setScreen(factory.create(menu, mc.player.getInventory(), title));
  }

  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
    U create(T menu, Inventory inventory, Component title);
  }
}
