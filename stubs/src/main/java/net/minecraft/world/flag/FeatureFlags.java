// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();
}
