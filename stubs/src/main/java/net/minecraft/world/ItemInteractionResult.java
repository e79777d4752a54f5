// Stand-in for Minecraft.
package net.minecraft.world;

public enum ItemInteractionResult {
  SUCCESS, CONSUME, SKIP_DEFAULT_BLOCK_INTERACTION, PASS_TO_DEFAULT_BLOCK_INTERACTION, FAIL;

  public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
  /**
   * CONSUME maps to SUCCESS here, while Minecraft keeps CONSUME.
   */
  public InteractionResult result() { return consumesAction() ? InteractionResult.SUCCESS : this == FAIL ? InteractionResult.FAIL : InteractionResult.PASS; }
}
