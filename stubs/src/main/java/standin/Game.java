// Stand-in host: the integrated game (server and client in one JVM) and the player's input. Not part of the mod.
package standin;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.*;
import net.fabricmc.fabric.api.loot.v3.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.EnchantedCountIncreaseFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public final class Game {
  public static MinecraftServer server;
  public static ServerLevel level;
  public static ServerPlayer player;
  public static Minecraft client;

  public static void start() {
    server = new MinecraftServer();
    client = new Minecraft();
    client.level = new ClientLevel();
    level = new ServerLevel(server, client.level);
    player = new ServerPlayer(server, level);
    client.player = new LocalPlayer(client.level);
    client.gameMode.serverPlayer = player;
    for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
    level.addFreshEntity(player);
    client.level.addFreshEntity(client.player);
    teleport(0.5, 1, 0.5);

    BuiltInRegistries.CREATIVE_MODE_TAB.stream().forEach(tab -> tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true)));
    buildLootTables();
    // Only librarian trades are built and posted; NeoForge fires this event for every profession.
    var librarian = VillagerTrades.TRADES.computeIfAbsent(VillagerProfession.LIBRARIAN, p -> new Int2ObjectOpenHashMap<>());
    for (int lvl = 1; lvl <= 5; lvl++) librarian.computeIfAbsent(lvl, l -> new ArrayList<>());
    NeoForge.EVENT_BUS.post(new VillagerTradesEvent(librarian, VillagerProfession.LIBRARIAN));
  }

  private static void buildLootTables() {
    // Only these four tables exist, built in code; the game loads loot tables from data packs.
    Map<String, LootTable.Builder> tables = new LinkedHashMap<>();
    tables.put("chests/simple_dungeon", LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1)).add(LootItem.lootTableItem(Items.EMERALD))));
    tables.put("chests/abandoned_mineshaft", LootTable.lootTable());
    tables.put("entities/witch", LootTable.lootTable());
    var looting = RegistryAccess.ALL.registryOrThrow(Registries.ENCHANTMENT)
        .getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("looting"))).orElseThrow();
    tables.put("entities/zombie", LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1))
        .add(LootItem.lootTableItem(Items.ROTTEN_FLESH).apply(new EnchantedCountIncreaseFunction(looting, 1)))));
    tables.forEach((name, builder) -> {
      ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(name));
      // Fires both the Fabric and the NeoForge table hooks on each table, whichever loader
      // started; a real game runs only one loader and so fires only its hook.
      LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, RegistryAccess.ALL);
      LootTable table = builder.build();
      NeoForge.EVENT_BUS.post(new LootTableLoadEvent(key.location(), table));
      server.lootTables.put(key, table);
    });
  }

  public static void teleport(double x, double y, double z) {
    player.setPos(x, y, z);
    client.player.setPos(x, y, z);
  }

  /**
   * Copies only the open menu's changes, experience level and instabuild to the client; the game
   * syncs the full player state.
   */
  public static void sync() {
    if (player.containerMenu != null) player.containerMenu.broadcastChanges();
    client.player.experienceLevel = player.experienceLevel;
    client.player.getAbilities().instabuild = player.getAbilities().instabuild;
  }

  public static InteractionResult useItemOn(BlockPos pos) {
    BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
    InteractionResult result = player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    sync();
    return result;
  }

  public static InteractionResult useItem() {
    InteractionResult result = player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND).getResult();
    sync();
    return result;
  }

  public static boolean destroyBlock(BlockPos pos) {
    boolean result = player.gameMode.destroyBlock(pos);
    sync();
    return result;
  }

  public static void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      level.tick();
      client.level.tick();
      sync();
    }
  }

  public static GuiGraphics render(int mouseX, int mouseY) {
    GuiGraphics graphics = new GuiGraphics();
    client.screen.render(graphics, mouseX, mouseY, 0.0f);
    return graphics;
  }

  public static void click(double x, double y, int button) {
    client.screen.mouseClicked(x, y, button);
    sync();
  }

  public static void drag(double x, double y, int button) {
    client.screen.mouseClicked(x, y, button);
    client.screen.mouseDragged(x, y, button, 0, 0);
    client.screen.mouseReleased(x, y, button);
    sync();
  }

  public static void scroll(double x, double y, double amount) { client.screen.mouseScrolled(x, y, 0, amount); }
  public static void shift(boolean down) { Screen.shiftDown = down; }
  public static void jump(boolean down) { client.player.input.jumping = down; }
}
