// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
