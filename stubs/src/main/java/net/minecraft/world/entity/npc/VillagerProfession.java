// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
}
