// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
  private final int maxDamage;

  public Item(Properties properties) { this.maxDamage = properties.durability; }

  @Override public Item asItem() { return this; }
  public int getMaxDamage() { return maxDamage; }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }

  public String getDescriptionId() {
    var id = BuiltInRegistries.ITEM.getKey(this);
    return "item." + id.getNamespace() + "." + id.getPath();
  }

  @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

  public static class Properties {
    /**
     * Only durability is kept; Minecraft's properties also set stack size, rarity and more.
     */
    int durability;

    public Properties durability(int durability) {
      this.durability = durability;
      return this;
    }
  }

  public interface TooltipContext {
    TooltipContext EMPTY = new TooltipContext() {};
  }
}
