// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
  private final Component displayName;
  private final DisplayItemsGenerator displayItemsGenerator;
  private final List<ItemStack> displayItems = new ArrayList<>();

  private CreativeModeTab(Builder builder) {
    this.displayName = builder.displayName;
    this.displayItemsGenerator = builder.displayItemsGenerator;
  }

  public static Builder builder() { return new Builder(); }
  public Component getDisplayName() { return displayName; }
  public List<ItemStack> getDisplayItems() { return displayItems; }

  public void buildContents(ItemDisplayParameters parameters) {
    displayItems.clear();
    // Keeps every stack whatever its visibility, whereas Minecraft rejects duplicate stacks and
    // fills a separate search list.
    displayItemsGenerator.accept(parameters, (stack, visibility) -> displayItems.add(stack));
  }

  public record ItemDisplayParameters(boolean hasPermissions) {
  }

  public enum TabVisibility { PARENT_AND_SEARCH_TABS }

  public interface Output {
    void accept(ItemStack stack, TabVisibility visibility);

    default void accept(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
  }

  public interface DisplayItemsGenerator {
    void accept(ItemDisplayParameters parameters, Output output);
  }

  public static class Builder {
    private Component displayName = Component.empty();
    private DisplayItemsGenerator displayItemsGenerator = (p, o) -> {};

    public Builder title(Component title) { displayName = title; return this; }
    /**
     * The icon is ignored, unlike Minecraft, which stores it for the tab.
     */
    public Builder icon(Supplier<ItemStack> icon) { return this; }
    public Builder displayItems(DisplayItemsGenerator generator) { displayItemsGenerator = generator; return this; }
    public CreativeModeTab build() { return new CreativeModeTab(this); }
  }
}
