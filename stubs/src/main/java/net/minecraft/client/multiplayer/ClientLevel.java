// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }
}
