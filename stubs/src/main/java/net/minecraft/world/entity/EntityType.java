// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;

public final class EntityType<T extends Entity> {
  /**
   * Only these ten types exist in this stub, each built from a name and size alone; Minecraft
   * builds many more through a builder.
   */
  public static final EntityType<Entity> PLAYER = new EntityType<>("player", 0.6f, 1.8f);
  public static final EntityType<Entity> WITCH = new EntityType<>("witch", 0.6f, 1.95f);
  public static final EntityType<Entity> ZOMBIE = new EntityType<>("zombie", 0.6f, 1.95f);
  public static final EntityType<Entity> HORSE = new EntityType<>("horse", 1.4f, 1.6f);
  public static final EntityType<Entity> WOLF = new EntityType<>("wolf", 0.6f, 0.85f);
  public static final EntityType<Entity> BOAT = new EntityType<>("boat", 1.375f, 0.5625f);
  public static final EntityType<Entity> ITEM = new EntityType<>("item", 0.25f, 0.25f);
  public static final EntityType<Entity> EXPERIENCE_ORB = new EntityType<>("experience_orb", 0.5f, 0.5f);
  public static final EntityType<Entity> ARROW = new EntityType<>("arrow", 0.5f, 0.5f);
  public static final EntityType<Entity> TRIDENT = new EntityType<>("trident", 0.5f, 0.5f);
  private final String name;
  final float width, height;

  private EntityType(String name, float width, float height) {
    this.name = name;
    this.width = width;
    this.height = height;
  }

  public ResourceKey<LootTable> getDefaultLootTable() {
    return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("entities/" + name));
  }
}
