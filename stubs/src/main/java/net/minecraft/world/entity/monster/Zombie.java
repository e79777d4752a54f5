// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Zombie extends Mob implements Enemy {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Zombie(Level level) {
        super((EntityType) EntityType.ZOMBIE, level);
        xpReward = 5;
    }
}
