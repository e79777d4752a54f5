// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
  public static final ModelLayerLocation BOOK = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("book"), "main");
}
