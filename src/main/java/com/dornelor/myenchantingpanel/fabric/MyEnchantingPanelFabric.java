/*
 * Registers the mod's content at startup: an upgraded enchanting table block with its item and
 * block entity, an upgrade item, seven decorative book blocks that share one block entity type,
 * their items, a creative tab, the table's menu type and two client-to-server packets. Each
 * registered object is also stored in a static field of MyEnchantingPanel so other code and the
 * client initializer can reach it. Event hooks then turn a vanilla enchanting table into the
 * upgraded one when it is used with the upgrade item, add the books to chest and witch loot, and
 * add a chance-based book trade for librarians.
 */
package com.dornelor.myenchantingpanel.fabric;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.block.AdvancedEnchantingTableBlock;
import com.dornelor.myenchantingpanel.block.DecorativeBookBlock;
import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;
import com.dornelor.myenchantingpanel.block.entity.DecorativeBookBlockEntity;
import com.dornelor.myenchantingpanel.enchanting.BookConfig;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;
import com.dornelor.myenchantingpanel.item.MepBookItem;
import com.dornelor.myenchantingpanel.item.TableUpgradeItem;
import com.dornelor.myenchantingpanel.network.PacketEnchantItem;
import com.dornelor.myenchantingpanel.network.PacketUpdateEnchantLevel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Fabric main entrypoint; onInitialize runs once at load, and its steps depend on each other in
 * order because later ones read objects and static fields set by earlier ones.
 */
public class MyEnchantingPanelFabric implements ModInitializer {

    /**
     * Key of the mod's creative tab, built with the mod's id helper and the path mep; the tab is
     * registered under this key further down.
     */
    public static final ResourceKey<CreativeModeTab> MEP_TAB_KEY = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB, MyEnchantingPanel.id("mep"));

    /**
     * Blocks are registered before the items and block entity types built from them, because
     * BlockItem, MepBookItem and BlockEntityType.Builder take the block instances; networking,
     * events and trades come last since their lambdas use the items and static fields created
     * above.
     */
    @Override
    public void onInitialize() {
        // Load config
        BookConfig.load();

        // ---- Blocks ----
        AdvancedEnchantingTableBlock enchantingTableBlock = new AdvancedEnchantingTableBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.ENCHANTING_TABLE).noOcclusion());
        // Properties are a full copy of the vanilla enchanting table's, with noOcclusion so the
        // block does not hide neighbouring faces.
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("advanced_enchanting_table"), enchantingTableBlock);
        // The static field is set only after registration, so any code that reads it before
        // onInitialize reaches this point will not get this block.
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE = enchantingTableBlock;

        // ---- Items ----
        BlockItem enchantingTableItem = new BlockItem(enchantingTableBlock, new Item.Properties());
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("advanced_enchanting_table"), enchantingTableItem);
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_ITEM = enchantingTableItem;

        TableUpgradeItem tableUpgradeItem = new TableUpgradeItem(new Item.Properties());
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("table_upgrade"), tableUpgradeItem);
        MyEnchantingPanel.TABLE_UPGRADE_ITEM = tableUpgradeItem;

        // ---- Book Blocks ----
        DecorativeBookBlock eplusBookBlock = new DecorativeBookBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion());
        DecorativeBookBlock vanillaBookBlock = new DecorativeBookBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion());
        DecorativeBookBlock prismarineBookBlock = new DecorativeBookBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion());
        DecorativeBookBlock netherBookBlock = new DecorativeBookBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion());
        DecorativeBookBlock tartariteBookBlock = new DecorativeBookBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion());
        DecorativeBookBlock whiteBookBlock = new DecorativeBookBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion());
        DecorativeBookBlock metalBookBlock = new DecorativeBookBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion());

        // All seven book blocks have identical bookshelf-copied properties, so these registry ids
        // are what tell them apart; each id is reused below for the matching item.
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("decorative_book_eplus"), eplusBookBlock);
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("decorative_book_vanilla"), vanillaBookBlock);
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("decorative_book_prismarine"), prismarineBookBlock);
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("decorative_book_nether"), netherBookBlock);
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("decorative_book_tartarite"), tartariteBookBlock);
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("decorative_book_white"), whiteBookBlock);
        Registry.register(BuiltInRegistries.BLOCK, MyEnchantingPanel.id("decorative_book_metal"), metalBookBlock);

        MyEnchantingPanel.DECORATIVE_BOOK_EPLUS = eplusBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_VANILLA = vanillaBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_PRISMARINE = prismarineBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_NETHER = netherBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE = tartariteBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_WHITE = whiteBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_METAL = metalBookBlock;

        // ---- Book Items ----
        MepBookItem eplusBookItem = new MepBookItem(eplusBookBlock, new Item.Properties());
        MepBookItem vanillaBookItem = new MepBookItem(vanillaBookBlock, new Item.Properties());
        MepBookItem prismarineBookItem = new MepBookItem(prismarineBookBlock, new Item.Properties());
        MepBookItem netherBookItem = new MepBookItem(netherBookBlock, new Item.Properties());
        MepBookItem tartariteBookItem = new MepBookItem(tartariteBookBlock, new Item.Properties());
        MepBookItem whiteBookItem = new MepBookItem(whiteBookBlock, new Item.Properties());
        MepBookItem metalBookItem = new MepBookItem(metalBookBlock, new Item.Properties());

        // Each book item is built from its own block and registered under that block's id.
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("decorative_book_eplus"), eplusBookItem);
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("decorative_book_vanilla"), vanillaBookItem);
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("decorative_book_prismarine"), prismarineBookItem);
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("decorative_book_nether"), netherBookItem);
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("decorative_book_tartarite"), tartariteBookItem);
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("decorative_book_white"), whiteBookItem);
        Registry.register(BuiltInRegistries.ITEM, MyEnchantingPanel.id("decorative_book_metal"), metalBookItem);

        MyEnchantingPanel.DECORATIVE_BOOK_EPLUS_ITEM = eplusBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_VANILLA_ITEM = vanillaBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_PRISMARINE_ITEM = prismarineBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_NETHER_ITEM = netherBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE_ITEM = tartariteBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_WHITE_ITEM = whiteBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_METAL_ITEM = metalBookItem;

        // ---- Creative Tab ----
        CreativeModeTab mepTab = FabricItemGroup.builder()
                .icon(() -> new ItemStack(enchantingTableItem))
                .title(Component.translatable("itemGroup.mep"))
                .displayItems((params, output) -> {
                    // The order of the accept calls is the order the items are listed in the tab.
                    output.accept(enchantingTableItem);
                    output.accept(tableUpgradeItem);
                    output.accept(eplusBookItem);
                    output.accept(vanillaBookItem);
                    output.accept(prismarineBookItem);
                    output.accept(netherBookItem);
                    output.accept(tartariteBookItem);
                    output.accept(whiteBookItem);
                    output.accept(metalBookItem);
                })
                .build();
        // Registered by MEP_TAB_KEY rather than a plain id, so the key field and the registry
        // entry refer to the same tab.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, MEP_TAB_KEY, mepTab);

        // ---- Block Entity Types ----
        BlockEntityType<AdvancedEnchantingTableBlockEntity> enchantingBET = BlockEntityType.Builder
                .of(AdvancedEnchantingTableBlockEntity::new, new Block[]{enchantingTableBlock})
                .build(null);
        // build(null) passes no data-fixer type; the array given to the builder lists the only
        // block that may hold this block entity.
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, MyEnchantingPanel.id("advanced_enchanting_table"), enchantingBET);
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_BE = enchantingBET;

        // One block entity type covers all seven book blocks, so a new book variant also needs its
        // block added to this array.
        BlockEntityType<DecorativeBookBlockEntity> bookBET = BlockEntityType.Builder
                .of(DecorativeBookBlockEntity::new, new Block[]{
                        eplusBookBlock, vanillaBookBlock, prismarineBookBlock,
                        netherBookBlock, tartariteBookBlock, whiteBookBlock, metalBookBlock})
                .build(null);
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, MyEnchantingPanel.id("decorative_book"), bookBET);
        MyEnchantingPanel.DECORATIVE_BOOK_BE = bookBET;

        // ---- Menu Type ----
        MenuType<AdvancedEnchantingTableMenu> menuType = new MenuType<>(
                AdvancedEnchantingTableMenu::new, FeatureFlags.VANILLA_SET);
        // The menu factory builds the menu when a client is told to open one;
        // FeatureFlags.VANILLA_SET ties the menu type to the vanilla feature set.
        Registry.register(BuiltInRegistries.MENU, MyEnchantingPanel.id("advanced_enchanting_table"), menuType);
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_MENU = menuType;

        // ---- Networking ----
        PayloadTypeRegistry.playC2S().register(PacketUpdateEnchantLevel.TYPE, PacketUpdateEnchantLevel.STREAM_CODEC);
        // Each payload type is registered with its stream codec for the client-to-server direction
        // so the server can decode it.
        PayloadTypeRegistry.playC2S().register(PacketEnchantItem.TYPE, PacketEnchantItem.STREAM_CODEC);

        // execute queues the work as a task on the server; handleServer then receives the player
        // whose connection delivered the packet.
        ServerPlayNetworking.registerGlobalReceiver(PacketUpdateEnchantLevel.TYPE, (payload, context) -> {
            context.server().execute(() -> payload.handleServer(context.player()));
        });
        ServerPlayNetworking.registerGlobalReceiver(PacketEnchantItem.TYPE, (payload, context) -> {
            context.server().execute(() -> payload.handleServer(context.player()));
        });

        // ---- Table Upgrade Usage ----
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack stack = player.getItemInHand(hand);
            // PASS leaves the click to other handlers and to vanilla, so ordinary use of items and
            // tables is untouched unless both the held item and the clicked block match.
            if (!stack.is(MyEnchantingPanel.TABLE_UPGRADE_ITEM)) return InteractionResult.PASS;

            BlockPos pos = hitResult.getBlockPos();
            BlockState state = level.getBlockState(pos);
            // Only a vanilla enchanting table qualifies; clicking any other block with the upgrade
            // item passes through.
            if (!state.is(Blocks.ENCHANTING_TABLE)) return InteractionResult.PASS;

            // Only the server changes the world; the client skips this block and returns the sided
            // result below so both sides agree the click was handled.
            if (!level.isClientSide) {
                // defaultBlockState puts a fresh table in place without carrying over the old
                // block's state; UPDATE_ALL notifies neighbours and sends the change to clients.
                level.setBlock(pos, MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE.defaultBlockState(), Block.UPDATE_ALL);
                // Creative players keep the upgrade item; anyone else loses one from the held
                // stack.
                if (!player.isCreative()) {
                    stack.shrink(1);
                }
                // A null player makes the sound play for everyone nearby, including the user.
                level.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            // sidedSuccess gives SUCCESS on the client and CONSUME on the server; neither is PASS,
            // so the normal table interaction does not also run for this click.
            return InteractionResult.sidedSuccess(level.isClientSide);
        });

        // ---- Loot Tables ----
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Chest loot injection: one roll, usually empty
            if (source.isBuiltin() && key.location().getPath().startsWith("chests/")) {
                // Weights total 1000: 5 × 17 + 10 + 5 = 100 for books and 900 for nothing, so a
                // chest gains a book on 10% of rolls; each of the five common books is 1.7%,
                // tartarite 1% and eplus 0.5%. isBuiltin skips tables that data packs have
                // replaced, and the prefix matches every table under chests/, subfolders included.
                LootPool.Builder dungeonPool = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(vanillaBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(whiteBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(prismarineBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(netherBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(metalBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(tartariteBookItem).setWeight(10))
                        .add(LootItem.lootTableItem(eplusBookItem).setWeight(5))
                        .add(EmptyLootItem.emptyItem().setWeight(900));
                // withPool adds a pool, so the table's own loot is kept and this roll comes on top
                // of it.
                tableBuilder.withPool(dungeonPool);
            }

            // Witch drop injection
            if (source.isBuiltin() && key.equals(EntityType.WITCH.getDefaultLootTable())) {
                // Same weights and odds as the chest pool, applied to the witch's default loot
                // table.
                LootPool.Builder witchPool = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(vanillaBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(whiteBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(prismarineBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(netherBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(metalBookItem).setWeight(17))
                        .add(LootItem.lootTableItem(tartariteBookItem).setWeight(10))
                        .add(LootItem.lootTableItem(eplusBookItem).setWeight(5))
                        .add(EmptyLootItem.emptyItem().setWeight(900));
                tableBuilder.withPool(witchPool);
            }
        });

        // ---- Villager Trades ----
        TradeOfferHelper.registerVillagerOffers(VillagerProfession.LIBRARIAN, 3, factories -> factories.add((entity, random) -> {
            // Runs for level 3 librarian offers: 20% of calls build a book trade; the other 80%
            // return null and give no offer.
            if (random.nextFloat() < 0.2f) {
                // Pick one random book from all available book types per trade
                Item[] allBooks = {vanillaBookItem, whiteBookItem, prismarineBookItem,
                        netherBookItem, metalBookItem, tartariteBookItem, eplusBookItem};
                // Each of the seven books has a 1 in 7 chance of being picked.
                Item book = allBooks[random.nextInt(allBooks.length)];
                // Tartarite and eplus books cost 36 emeralds and the rest 18, so 2 of the 7
                // possible picks give the higher price.
                int emeraldCost = (book == eplusBookItem || book == tartariteBookItem) ? 36 : 18;
                // After the cost and result: at most 4 uses, 15 villager experience per trade and
                // a 0.05 price multiplier.
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, emeraldCost),
                        new ItemStack(book),
                        4, 15, 0.05f
                );
            }
            return null;
        }));
    }
}
