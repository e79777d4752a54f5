// Stand-in for NeoForge (host), not part of the mod.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;
import standin.Game;

// A payload sent to the integrated server: its work runs on the server, for the player.
public interface IPayloadContext {
    default void enqueueWork(Runnable work) { Game.server.execute(work); }

    default Player player() { return Game.player; }
}
