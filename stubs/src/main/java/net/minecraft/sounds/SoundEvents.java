// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent UI_STONECUTTER_TAKE_RESULT = new SoundEvent(ResourceLocation.withDefaultNamespace("ui.stonecutter.take_result"));
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.firework_rocket.launch"));
}
