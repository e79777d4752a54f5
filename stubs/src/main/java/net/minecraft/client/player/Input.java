// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.player;

public class Input {
    public boolean jumping;
}
