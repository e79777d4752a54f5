// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
  public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = register("functional_blocks", Items.ENCHANTING_TABLE);
  public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities", Items.DIAMOND_PICKAXE);

  private static ResourceKey<CreativeModeTab> register(String name, Item icon) {
    ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
    Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, CreativeModeTab.builder()
        .title(Component.translatable("itemGroup." + name)).icon(() -> new ItemStack(icon))
        .displayItems((parameters, output) -> output.accept(icon)).build());
    return key;
  }
}
