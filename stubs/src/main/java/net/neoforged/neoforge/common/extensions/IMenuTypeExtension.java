// Stand-in for NeoForge (host), not part of the mod.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension {
    // Menus opened in the integrated game carry no extra data.
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>((windowId, inv) -> factory.create(windowId, inv, null), FeatureFlags.VANILLA_SET);
    }
}
