// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Wolf(Level level) { super((EntityType) EntityType.WOLF, level); }
}
