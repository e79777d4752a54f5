// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {
}
