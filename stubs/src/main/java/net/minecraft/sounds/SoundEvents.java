// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
  public static final SoundEvent UI_STONECUTTER_TAKE_RESULT = new SoundEvent(ResourceLocation.withDefaultNamespace("ui.stonecutter.take_result"));
  public static final SoundEvent FIREWORK_ROCKET_LAUNCH = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.firework_rocket.launch"));
}
