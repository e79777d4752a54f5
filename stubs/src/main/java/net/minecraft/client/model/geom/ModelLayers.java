// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation BOOK = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("book"), "main");
}
