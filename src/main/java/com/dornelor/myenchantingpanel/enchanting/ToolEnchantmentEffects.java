/*
 * Breaks extra blocks when the broken block was mined with a tool carrying the mod's drill,
 * grinder or saw enchantment. applyToolEffects reads each level through getEnchantmentLevel. For
 * each enchantment present it breaks either a 3x3 square around the broken block or a connected
 * run of logs. Every extra block goes through breakExtra, which drops the block's loot as if mined
 * with the tool, removes the block and takes one durability point from the tool.
 */
package com.dornelor.myenchantingpanel.enchanting;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ToolEnchantmentEffects {
    /**
     * Limits the extra logs per saw use; the block the player broke is not counted.
     */
    private static final int MAX_SAW_LOGS = 64;

    /**
     * Looks up the name in the mod's namespace in the level's enchantment registry; an empty stack
     * or an unregistered name gives 0.
     */
    public static int getEnchantmentLevel(Level level, ItemStack stack, String name) {
        if (stack.isEmpty()) return 0;
        return level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(ResourceKey.create(Registries.ENCHANTMENT, MyEnchantingPanel.id(name)))
                .map(holder -> EnchantmentHelper.getItemEnchantmentLevel(holder, stack))
                .orElse(0);
    }

    public static void applyToolEffects(ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state, ItemStack tool) {
        // The checks are independent, so a tool with both drill and grinder runs both squares. Saw
        // runs only when the broken block's state is a log.
        if (getEnchantmentLevel(level, tool, "drill") > 0) {
            breakSquare(level, player, pos, tool, BlockTags.MINEABLE_WITH_PICKAXE);
        }
        if (getEnchantmentLevel(level, tool, "grinder") > 0) {
            breakSquare(level, player, pos, tool, BlockTags.MINEABLE_WITH_SHOVEL);
        }
        if (getEnchantmentLevel(level, tool, "saw") > 0 && state.is(BlockTags.LOGS)) {
            breakLogs(level, player, pos, tool);
        }
    }

    // Cuadrado 3x3 perpendicular a la dirección en la que mira el jugador
    private static void breakSquare(ServerLevel level, ServerPlayer player, BlockPos center, ItemStack tool, TagKey<Block> mineable) {
        Vec3 look = player.getLookAngle();
        // The dominant look axis picks the plane, with up or down winning ties. Looking mostly up
        // or down gives the horizontal plane, facing along X gives the Y-Z plane, and facing along
        // Z gives the X-Y plane.
        double ax = Math.abs(look.x), ay = Math.abs(look.y), az = Math.abs(look.z);
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                // The centre is the block the player breaks, so only the eight neighbours are
                // handled, each only if it matches the tool's tag.
                if (a == 0 && b == 0) continue;
                BlockPos target = ay >= ax && ay >= az ? center.offset(a, 0, b)
                        : ax >= az ? center.offset(0, a, b) : center.offset(a, b, 0);
                if (level.getBlockState(target).is(mineable)) {
                    breakExtra(level, player, target, tool);
                }
            }
        }
    }

    private static void breakLogs(ServerLevel level, ServerPlayer player, BlockPos start, ItemStack tool) {
        Deque<BlockPos> queue = new ArrayDeque<>();
        // visited.add returns false for a position already seen, so each position is tested at
        // most once. The start is marked up front because the player breaks it.
        Set<BlockPos> visited = new HashSet<>();
        queue.add(start);
        visited.add(start);
        int broken = 0;
        while (!queue.isEmpty() && broken < MAX_SAW_LOGS) {
            BlockPos current = queue.poll();
            // All 26 neighbours are scanned, so diagonal logs join the run; offset (0,0,0) is
            // already visited.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos next = current.offset(dx, dy, dz);
                        // The cap is checked before visited.add, so positions past the limit are
                        // never marked. Once 64 logs are broken, the rest of the scan adds nothing
                        // and the loop ends.
                        if (broken < MAX_SAW_LOGS && visited.add(next) && level.getBlockState(next).is(BlockTags.LOGS)) {
                            breakExtra(level, player, next, tool);
                            broken++;
                            queue.add(next);
                        }
                    }
                }
            }
        }
    }

    private static void breakExtra(ServerLevel level, ServerPlayer player, BlockPos pos, ItemStack tool) {
        // If hurtAndBreak breaks and empties the tool, the remaining blocks of the same sweep stay
        // standing.
        if (tool.isEmpty()) return;
        // Drops are worked out before destroyBlock because they need the block's state and block
        // entity. Destroying with drops off then avoids a second drop.
        Block.dropResources(level.getBlockState(pos), level, pos, level.getBlockEntity(pos), player, tool);
        level.destroyBlock(pos, false, player);
        tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
    }
}
