// Stand-in for NeoForge.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;
import standin.Game;

public interface IPayloadContext {
  /**
   * Returns nothing here, while NeoForge's enqueueWork returns a CompletableFuture.
   */
  default void enqueueWork(Runnable work) { Game.server.execute(work); }

  default Player player() { return Game.player; }
}
