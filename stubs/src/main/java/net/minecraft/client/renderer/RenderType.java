// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
  public static final Set<String> MISSING_TEXTURES = new LinkedHashSet<>();
  private final String name;
  private final ResourceLocation texture;

  private RenderType(String name, ResourceLocation texture) {
    this.name = name;
    this.texture = texture;
  }

  /**
   * Makes a new instance per call, while Minecraft memoizes one per texture.
   */
  public static RenderType entitySolid(ResourceLocation texture) { return new RenderType("entity_solid", texture); }

  public static void bindTexture(ResourceLocation id) {
    if (RenderType.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath()) == null
        && MISSING_TEXTURES.add(id.toString())) System.err.println("Missing texture: " + id);
  }

  public void setupRenderState() { bindTexture(texture); }

  @Override
  public String toString() { return name + "|" + texture; }
}
