// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
  private final ResourceLocation type;
  private final Entity directEntity;
  private final Entity causingEntity;

  public DamageSource(ResourceLocation type, Entity directEntity, Entity causingEntity) {
    this.type = type;
    this.directEntity = directEntity;
    this.causingEntity = causingEntity;
  }

  public boolean is(TagKey<DamageType> tag) { return tag.contains(type); }
  public Entity getDirectEntity() { return directEntity; }
  public Entity getEntity() { return causingEntity; }
  /**
   * Minecraft returns a stored source position first; this stub has none.
   */
  public Vec3 getSourcePosition() { return directEntity == null ? null : directEntity.position(); }
  public ResourceLocation type() { return type; }
}
