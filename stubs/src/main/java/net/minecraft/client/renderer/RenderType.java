// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.renderer;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    // Host: textures drawn but not found, each reported once.
    public static final Set<String> MISSING_TEXTURES = new LinkedHashSet<>();
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType entitySolid(ResourceLocation texture) { return new RenderType("entity_solid", texture); }

    // Host: looks the texture up as the game loads it, on first use.
    public static void bindTexture(ResourceLocation id) {
        if (RenderType.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath()) == null
                && MISSING_TEXTURES.add(id.toString())) System.err.println("Missing texture: " + id);
    }

    public void setupRenderState() { bindTexture(texture); }

    @Override
    public String toString() { return name + "|" + texture; }
}
