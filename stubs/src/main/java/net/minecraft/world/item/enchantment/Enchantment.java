// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import com.google.gson.*;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.ItemStack;

public final class Enchantment {
  private final Component description;
  private final Predicate<ResourceLocation> supportedItems;
  private final int maxLevel;
  private final Predicate<ResourceLocation> exclusiveSet;

  private Enchantment(Component description, Predicate<ResourceLocation> supportedItems, int maxLevel, Predicate<ResourceLocation> exclusiveSet) {
    this.description = description;
    this.supportedItems = supportedItems;
    this.maxLevel = maxLevel;
    this.exclusiveSet = exclusiveSet;
  }

  public static Enchantment fromJson(JsonObject json) {
    JsonElement d = json.get("description");
    // A description object keeps only its translate key here, and any other JSON value becomes
    // literal text; the game reads the description with its full text component codec, so
    // arguments and styles are kept.
    Component description = d.isJsonObject() ? Component.translatable(d.getAsJsonObject().get("translate").getAsString()) : Component.literal(d.getAsString());
    return new Enchantment(description, idSet(json.get("supported_items"), Registries.ITEM), json.get("max_level").getAsInt(),
        idSet(json.get("exclusive_set"), Registries.ENCHANTMENT));
  }

  private static <T> Predicate<ResourceLocation> idSet(JsonElement json, ResourceKey<? extends Registry<T>> registry) {
    if (json == null) return id -> false;
    if (json.isJsonPrimitive() && json.getAsString().startsWith("#")) {
      TagKey<T> tag = TagKey.create(registry, ResourceLocation.parse(json.getAsString().substring(1)));
      return tag::contains;
    }
    Set<ResourceLocation> ids = new HashSet<>();
    if (json.isJsonArray()) json.getAsJsonArray().forEach(e -> ids.add(ResourceLocation.parse(e.getAsString())));
    else ids.add(ResourceLocation.parse(json.getAsString()));
    return ids::contains;
  }

  public Component description() { return description; }
  public int getMaxLevel() { return maxLevel; }
  public boolean isSupportedItem(ItemStack stack) { return !stack.isEmpty() && supportedItems.test(BuiltInRegistries.ITEM.getKey(stack.getItem())); }

  public static boolean areCompatible(Holder<Enchantment> a, Holder<Enchantment> b) {
    ResourceLocation ida = a.unwrapKey().orElseThrow().location(), idb = b.unwrapKey().orElseThrow().location();
    return !ida.equals(idb) && !a.value().exclusiveSet.test(idb) && !b.value().exclusiveSet.test(ida);
  }

  public static Component getFullname(Holder<Enchantment> enchantment, int level) {
    MutableComponent name = enchantment.value().description().copy()
        .withStyle(enchantment.is(EnchantmentTags.CURSE) ? ChatFormatting.RED : ChatFormatting.GRAY);
    if (level != 1 || enchantment.value().getMaxLevel() != 1) name.append(" ").append(Component.translatable("enchantment.level." + level));
    return name;
  }
}
