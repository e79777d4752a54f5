/*
 * Checks screens, tooltips and enchantment effects for exact results, in a game started once with
 * the "fabric" loader name. Each test equips items through the Fixture helpers, spawns mobs and
 * items with spawn, and advances time with Game.tick. It then asserts health, velocity, durability
 * or XP. reset returns the player to the origin at full health, not using an item and without
 * shift. Several tests also undo their own changes to position, yaw or gliding.
 */
package com.dornelor.myenchantingpanel;

import static org.junit.jupiter.api.Assertions.*;

import com.dornelor.myenchantingpanel.enchanting.BoatAccess;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;
import standin.*;

// Jobs 14 to 24: the client mixins and the enchantments' effects, in the started game.
class EffectsTest extends Fixture {
    @BeforeAll
    static void start() { Launch.start("fabric"); }

    @BeforeEach
    void reset() {
        // Tests that move the player rely on this to start from the same spot.
        Game.teleport(0.5, 1, 0.5);
        Game.player.setHealth(20);
        Game.player.stopUsingItem();
        Game.shift(false);
    }

    /**
     * The position is set before the entity joins the level, and the entity is returned so calls
     * can be chained.
     */
    private static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        Game.level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Sums the orbs within 9 blocks of the player, then discards them, so each call reports only
     * XP dropped since the previous call.
     */
    private static int orbs() {
        int xp = Game.level.getEntitiesOfClass(ExperienceOrb.class, Game.player.getBoundingBox().inflate(9)).stream().mapToInt(ExperienceOrb::getValue).sum();
        Game.level.getEntitiesOfClass(ExperienceOrb.class, Game.player.getBoundingBox().inflate(9)).forEach(Entity::discard);
        return xp;
    }

    @Test
    void vanillaEnchantingScreenShowsFullNames() {
        // Fills the client menu's first row directly: cost 4, sharpness as the clue, level 3.
        MenuScreens.create(MenuType.ENCHANTMENT, Game.client, 90, Component.literal("Enchant"));
        EnchantmentMenu menu = (EnchantmentMenu) Game.client.player.containerMenu;
        menu.costs[0] = 4;
        menu.enchantClue[0] = RegistryAccess.ALL.registryOrThrow(Registries.ENCHANTMENT).getId(ench("minecraft:sharpness").value());
        menu.levelClue[0] = 3;
        // Expects the full name with its roman numeral level to be drawn as text.
        assertTrue(screen().contains("text|Sharpness III|"));
    }

    @Test
    void shiftTooltipDescribesEnchantments() {
        ItemStack sword = enchanted(Items.DIAMOND_SWORD, "minecraft:sharpness", 2);
        // Without shift the tooltip has two lines; holding shift adds a third, the description, in
        // dark gray italics.
        assertEquals(2, sword.getTooltipLines(Item.TooltipContext.EMPTY, Game.client.player, TooltipFlag.NORMAL).size());
        Game.shift(true);
        MutableComponent last = (MutableComponent) sword.getTooltipLines(Item.TooltipContext.EMPTY, Game.client.player, TooltipFlag.NORMAL).get(2);
        assertEquals("Increases melee damage.", last.getString());
        assertEquals(java.util.Set.of(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), last.getStyle());
    }

    @Test
    void impulseBoostsAFreshJumpWhileGliding() {
        var player = Game.client.player;
        player.setItemSlot(EquipmentSlot.CHEST, enchanted(Items.ELYTRA, "mep:impulse", 2));
        player.setPos(0.5, 30, 0.5);
        player.setDeltaMovement(Vec3.ZERO);
        // Jump is pressed before gliding starts, so the gliding tick that follows is not a new
        // press and z stays 0.
        Game.jump(true);
        Game.tick(1);
        player.setFallFlying(true);
        Game.tick(1);
        assertEquals(0, player.getDeltaMovement().z, 1e-6);
        Game.jump(false);
        Game.tick(1);
        // Releasing and pressing again while gliding counts as a new jump: level 2 gives a z speed
        // of 1.6 and plays the firework launch sound.
        Game.jump(true);
        Game.tick(1);
        assertEquals(1.6, player.getDeltaMovement().z, 1e-6);
        assertTrue(Game.client.level.playedSounds.contains("minecraft:entity.firework_rocket.launch"));
        Game.jump(false);
        Game.tick(1);
        // A second new press also reads 1.6.
        Game.jump(true);
        Game.tick(1);
        assertEquals(1.6, player.getDeltaMovement().z, 1e-6);
        Game.jump(false);
        // Ends gliding and lands the player so later tests start on the ground.
        player.setFallFlying(false);
        Game.teleport(0.5, 1, 0.5);
    }

    @Test
    void submarineGliderIsNotInWater() {
        // Places one water block; the teleport puts the player inside it, and baseTick refreshes
        // the in-water state.
        Game.level.setBlock(new BlockPos(5, 5, 5), Blocks.WATER.defaultBlockState(), 3);
        Game.teleport(5.5, 5.2, 5.5);
        Game.player.setItemSlot(EquipmentSlot.CHEST, enchanted(Items.ELYTRA, "mep:submarine", 1));
        Game.player.baseTick();
        assertTrue(Game.player.tryToStartFallFlying());
        // While gliding with submarine the player does not count as in water, and counts again
        // once gliding ends.
        assertFalse(Game.player.isInWater());
        Game.player.setFallFlying(false);
        assertTrue(Game.player.isInWater());
    }

    @Test
    void saddleEnchantmentsActOnHorseAndRider() {
        Horse horse = spawn(new Horse(Game.level), 0.5, 11, -5.5);
        // merge adds each extra enchantment at level 1, so the saddle has gallop 2 plus agility,
        // padded and attraction.
        horse.equipSaddle(merge(merge(merge(enchanted(Items.SADDLE, "mep:gallop", 2), "mep:agility"), "mep:padded"), "mep:attraction"), null);
        // Expects movement speed 0.225 × 1.4 and jump strength 0.92.
        assertEquals(0.225 * 1.4, horse.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
        assertEquals(0.92, horse.getAttribute(Attributes.JUMP_STRENGTH).getValue(), 1e-9);
        Game.player.startRiding(horse);
        ItemEntity item = spawn(new ItemEntity(Game.level, 4.5, 1, -5.5, new ItemStack(Items.EMERALD)), 4.5, 1, -5.5);
        // The horse starts ten blocks up, so the 40 ticks include a fall. Padded must leave horse
        // and rider at 20 health, and attraction must pull the emerald, four blocks away, toward
        // lower x.
        Game.tick(40);
        assertEquals(20, horse.getHealth());
        assertEquals(20, Game.player.getHealth());
        assertTrue(item.getX() < 4.5);
    }

    @Test
    void enchantedBoatCarriesItsItemRowsFasterAndRepels() {
        hold(merge(enchanted(Items.OAK_BOAT, "mep:swift_rowing", 3), "mep:repellent"));
        Game.teleport(0.5, 1, 8.5);
        // Using the boat item places a boat, taken as the first boat within 4 blocks.
        Game.useItem();
        Boat boat = Game.level.getEntitiesOfClass(Boat.class, Game.player.getBoundingBox().inflate(4)).get(0);
        // The placed boat keeps the enchanted item, read through BoatAccess, and a save-and-load
        // round trip must keep it identical.
        ItemStack carried = ((BoatAccess) boat).mep$getEnchantedItem();
        assertTrue(carried.isEnchanted());
        Boat loaded = new Boat(Game.level, 0, 0, 0);
        loaded.load(boat.saveWithoutId(new CompoundTag()));
        assertTrue(ItemStack.matches(carried, ((BoatAccess) loaded).mep$getEnchantedItem()));
        Game.player.startRiding(boat);
        Zombie zombie = spawn(new Zombie(Game.level), boat.getX() + 3, 1, boat.getZ());
        zombie.setTarget(Game.player);
        // Inputs are left, right, forward and back; one forward tick with swift rowing 3 gives a z
        // speed of 0.06.
        boat.setInput(false, false, true, false);
        Game.tick(1);
        assertEquals(0.06, boat.getDeltaMovement().z, 1e-6);
        // Repellent clears the zombie's target and pushes it along +x, the side it stands on.
        assertNull(zombie.getTarget());
        assertTrue(zombie.getDeltaMovement().x > 0);
    }

    @Test
    void shieldEnchantmentsBlockReflectAndRebound() {
        Zombie zombie = spawn(new Zombie(Game.level), 0.5, 1, 3.5);
        hold(merge(merge(enchanted(Items.SHIELD, "mep:obsidian_wall", 1), "mep:mirror"), "mep:rebound"));
        Game.player.startUsingItem(net.minecraft.world.InteractionHand.MAIN_HAND);
        // Obsidian wall absorbs the explosion completely; mirror then sends back part of a 6-point
        // hit, leaving the zombie at 17.
        Game.player.hurt(Game.level.damageSources().explosion(null, null), 6);
        assertEquals(20, Game.player.getHealth());
        Game.player.hurt(Game.level.damageSources().mobAttack(zombie), 6);
        assertEquals(17, zombie.getHealth());
        // The arrow flies toward the player along -z. Rebound makes the player its owner and
        // reverses its z direction, and the player stays at 20 health.
        Arrow arrow = spawn(new Arrow(Game.level), 0.5, 1, 2.5);
        arrow.setDeltaMovement(new Vec3(0, 0, -2));
        Game.player.hurt(Game.level.damageSources().arrow(arrow, zombie), 4);
        assertSame(Game.player, arrow.getOwner());
        assertTrue(arrow.getDeltaMovement().z > 0);
        assertEquals(20, Game.player.getHealth());
    }

    @Test
    void petArmourRestrainsAndScavenges() {
        Wolf wolf = spawn(new Wolf(Game.level), -5.5, 1, 0.5);
        Zombie zombie = spawn(new Zombie(Game.level), -6.5, 1, 0.5);
        wolf.setItemSlot(EquipmentSlot.BODY, merge(enchanted(Items.WOLF_ARMOR, "mep:restraint_curse", 1), "mep:scavenger"));
        // An untamed wolf may attack; restraint curse forbids it once the wolf is tame.
        assertTrue(wolf.canAttack(zombie));
        wolf.setTame(true, false);
        assertFalse(wolf.canAttack(zombie));
        // A 50-point hit from the wolf kills the zombie; scavenger must make the first drop stack
        // hold two items.
        zombie.hurt(Game.level.damageSources().mobAttack(wolf), 50);
        List<ItemEntity> drops = Game.level.getEntitiesOfClass(ItemEntity.class, zombie.getBoundingBox().inflate(1));
        assertEquals(2, drops.get(0).getItem().getCount());
    }

    @Test
    void marksmanAndWarriorAddXp() {
        // Clears leftover orbs so the first count starts from zero.
        orbs();
        hold(enchanted(Items.DIAMOND_SWORD, "mep:warrior", 3));
        spawn(new Zombie(Game.level), 0.5, 1, 2.5).hurt(Game.level.damageSources().playerAttack(Game.player), 50);
        // A warrior 3 melee kill must drop 8 XP; the marksman 2 arrow kill below must drop 7.
        assertEquals(8, orbs());
        hold(enchanted(Items.BOW, "mep:marksman", 2));
        Arrow arrow = spawn(new Arrow(Game.level), 0.5, 1, 1.5);
        spawn(new Zombie(Game.level), 0.5, 1, 2.5).hurt(Game.level.damageSources().arrow(arrow, Game.player), 50);
        assertEquals(7, orbs());
    }

    @Test
    void mendingRepairsTwoPointsPerXpAndReturnsTheRest() {
        ItemStack sword = enchanted(Items.DIAMOND_SWORD, "minecraft:mending", 1);
        // Mending repairs 2 damage per XP: a 3-point orb fixes 6 of the 10 damage, leaving 4 and
        // giving the player no XP.
        sword.setDamageValue(10);
        hold(sword);
        int before = Game.player.totalExperience;
        spawn(new ExperienceOrb(Game.level, 0, 0, 0, 3), 0.5, 1, 0.5);
        Game.tick(1);
        assertEquals(4, sword.getDamageValue());
        assertEquals(before, Game.player.totalExperience);
        // A 10-point orb needs only 2 XP for the last 4 damage, so 8 XP reaches the player.
        spawn(new ExperienceOrb(Game.level, 0, 0, 0, 10), 0.5, 1, 0.5);
        Game.tick(1);
        assertEquals(0, sword.getDamageValue());
        assertEquals(before + 8, Game.player.totalExperience);
    }

    @Test
    void drillGrinderAndSawBreakMore() {
        // Builds a 3x3 stone wall at z = -3 centred on (0,2,-3), plus a four-log column at x = 3.
        for (int x = -1; x <= 1; x++) for (int y = 1; y <= 3; y++) Game.level.setBlock(new BlockPos(x, y, -3), Blocks.STONE.defaultBlockState(), 3);
        for (int y = 1; y <= 4; y++) Game.level.setBlock(new BlockPos(3, y, -3), Blocks.OAK_LOG.defaultBlockState(), 3);
        // Yaw 180 faces -z, so Z dominates the look and breakSquare uses the X-Y plane that
        // matches the wall.
        Game.player.setYRot(180);
        ItemStack pickaxe = enchanted(Items.DIAMOND_PICKAXE, "mep:drill", 1);
        hold(pickaxe);
        Game.destroyBlock(new BlockPos(0, 2, -3));
        for (int x = -1; x <= 1; x++) for (int y = 1; y <= 3; y++) assertTrue(Game.level.getBlockState(new BlockPos(x, y, -3)).isAir());
        // Nine points of damage, one for each block of the 3x3.
        assertEquals(9, pickaxe.getDamageValue());
        for (int x = -1; x <= 1; x++) for (int y = 1; y <= 3; y++) Game.level.setBlock(new BlockPos(x, y, -3), Blocks.DIRT.defaultBlockState(), 3);
        ItemStack shovel = enchanted(Items.DIAMOND_SHOVEL, "mep:grinder", 1);
        hold(shovel);
        Game.destroyBlock(new BlockPos(0, 2, -3));
        for (int x = -1; x <= 1; x++) for (int y = 1; y <= 3; y++) assertTrue(Game.level.getBlockState(new BlockPos(x, y, -3)).isAir());
        assertEquals(9, shovel.getDamageValue());
        ItemStack axe = enchanted(Items.DIAMOND_AXE, "mep:saw", 1);
        hold(axe);
        // Breaking the bottom log clears the column up to y 4; the axe takes 4 damage, one per
        // log.
        Game.destroyBlock(new BlockPos(3, 1, -3));
        assertTrue(Game.level.getBlockState(new BlockPos(3, 4, -3)).isAir());
        assertEquals(4, axe.getDamageValue());
        // Restores the default yaw for later tests.
        Game.player.setYRot(0);
    }
}
