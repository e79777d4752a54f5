// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {}
