// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Object> components = new HashMap<>();

  public ItemStack(ItemLike item) { this(item, 1); }

  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
  }

  public boolean isEmpty() { return item == null || count <= 0; }
  public Item getItem() { return isEmpty() ? null : item; }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { this.count = count; }
  public void grow(int n) { count += n; }
  public void shrink(int n) { count -= n; }
  /**
   * Limits are fixed at 1 or 64, unlike Minecraft, which reads each item's own maximum stack size.
   */
  public int getMaxStackSize() { return isDamageableItem() ? 1 : 64; }

  public ItemStack split(int n) {
    ItemStack taken = copyWithCount(Math.min(n, getCount()));
    shrink(taken.getCount());
    return taken;
  }

  public boolean is(Item other) { return !isEmpty() && item == other; }
  public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item)); }

  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
  public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T v = get(type); return v == null ? fallback : v; }
  public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
  public boolean isEnchanted() { return !getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty(); }

  public int getMaxDamage() { return isEmpty() ? 0 : item.getMaxDamage(); }
  public boolean isDamageableItem() { return getMaxDamage() > 0; }
  public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
  public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }
  public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

  /**
   * Every point of damage counts here; Minecraft also applies Unbreaking and only breaks items on
   * the server.
   */
  public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
    if (!isDamageableItem() || entity.hasInfiniteMaterials()) return;
    int damage = getDamageValue() + amount;
    setDamageValue(damage);
    if (damage >= getMaxDamage()) shrink(1);
  }

  public ItemStack copy() {
    if (isEmpty()) return EMPTY;
    ItemStack c = new ItemStack(item, count);
    c.components.putAll(components);
    return c;
  }

  public ItemStack copyWithCount(int n) {
    if (isEmpty()) return EMPTY;
    ItemStack c = copy();
    c.count = n;
    return c;
  }

  public InteractionResult useOn(UseOnContext context) { return item.useOn(context); }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return item.use(level, player, hand); }
  /**
   * Ignores any custom name, which Minecraft shows in place of the translated one.
   */
  public Component getHoverName() { return Component.translatable(item.getDescriptionId()); }

  public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
    List<Component> lines = new ArrayList<>();
    if (isEmpty()) return lines;
    lines.add(getHoverName());
    for (DataComponentType<ItemEnchantments> type : List.of(DataComponents.STORED_ENCHANTMENTS, DataComponents.ENCHANTMENTS)) {
      getOrDefault(type, ItemEnchantments.EMPTY).entrySet().forEach(e -> lines.add(Enchantment.getFullname(e.getKey(), e.getIntValue())));
    }
    return lines;
  }

  public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    if (a.isEmpty() || b.isEmpty()) return a.isEmpty() == b.isEmpty();
    return a.item == b.item && a.components.equals(b.components);
  }

  /**
   * Writes its own flat layout of id, count, damage and enchantments, unlike Minecraft's codec
   * with a components map.
   */
  public Tag save(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
    tag.putInt("count", count);
    if (getDamageValue() > 0) tag.putInt("damage", getDamageValue());
    CompoundTag enchantments = new CompoundTag();
    getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).entrySet()
        .forEach(e -> enchantments.putInt(e.getKey().unwrapKey().orElseThrow().location().toString(), e.getIntValue()));
    tag.put("enchantments", enchantments);
    return tag;
  }

  public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
    if (!(tag instanceof CompoundTag t)) return Optional.empty();
    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(t.getString("id")));
    if (item == null) return Optional.empty();
    ItemStack stack = new ItemStack(item, t.getInt("count"));
    if (t.contains("damage", Tag.TAG_INT)) stack.setDamageValue(t.getInt("damage"));
    ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
    CompoundTag e = t.getCompound("enchantments");
    for (String id : e.getAllKeys()) {
      Optional<Holder.Reference<Enchantment>> holder = registries.<Enchantment>lookupOrThrow(Registries.ENCHANTMENT)
          .getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id)));
      holder.ifPresent(h -> enchantments.set(h, e.getInt(id)));
    }
    if (!e.getAllKeys().isEmpty()) stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
    return Optional.of(stack);
  }

  @Override public String toString() { return getCount() + " " + item; }
}
