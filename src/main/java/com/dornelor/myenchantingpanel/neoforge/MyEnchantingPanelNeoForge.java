/*
 * Registers the mod's blocks, items, block entities, menu and creative tab with NeoForge, then
 * wires them into game events. Static DeferredRegister fields declare every object lazily. The
 * constructor loads BookConfig, attaches the registers to the mod event bus and adds listeners for
 * common setup, creative-tab filling and network payloads. Common setup copies the resolved
 * objects into MyEnchantingPanel's static fields so shared code can reach them. Nested subscriber
 * classes handle client-only screens, renderers and the packet sender. They also handle game-bus
 * events that turn enchanting tables into the advanced table and add decorative books to chest
 * loot, witch drops and librarian trades.
 */
package com.dornelor.myenchantingpanel.neoforge;

import com.dornelor.myenchantingpanel.MyEnchantingPanel;
import com.dornelor.myenchantingpanel.block.AdvancedEnchantingTableBlock;
import com.dornelor.myenchantingpanel.block.DecorativeBookBlock;
import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;
import com.dornelor.myenchantingpanel.block.entity.DecorativeBookBlockEntity;
import com.dornelor.myenchantingpanel.client.gui.AdvancedEnchantingTableScreen;
import com.dornelor.myenchantingpanel.client.renderer.AdvancedEnchantingTableRenderer;
import com.dornelor.myenchantingpanel.client.renderer.DecorativeBookRenderer;
import com.dornelor.myenchantingpanel.enchanting.BookConfig;
import com.dornelor.myenchantingpanel.inventory.AdvancedEnchantingTableMenu;
import com.dornelor.myenchantingpanel.item.MepBookItem;
import com.dornelor.myenchantingpanel.item.TableUpgradeItem;
import com.dornelor.myenchantingpanel.network.NetworkHelper;
import com.dornelor.myenchantingpanel.network.PacketEnchantItem;
import com.dornelor.myenchantingpanel.network.PacketUpdateEnchantLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(MyEnchantingPanelNeoForge.MOD_ID)
public class MyEnchantingPanelNeoForge {

    /**
     * Namespace for every registry entry below, for the payload registrar and for the creative
     * tab's translation key.
     */
    public static final String MOD_ID = "mep";

    /**
     * Each register only collects suppliers; nothing is built until the register is attached to
     * the bus in the constructor and its registry event fires.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * Copies every property of the vanilla enchanting table; noOcclusion keeps this block from
     * hiding the faces of neighbouring blocks.
     */
    public static final DeferredHolder<Block, AdvancedEnchantingTableBlock> ADVANCED_TABLE = BLOCKS.register("advanced_enchanting_table",
        () -> new AdvancedEnchantingTableBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.ENCHANTING_TABLE).noOcclusion()));

    /**
     * The seven decorative book variants share one block class and bookshelf properties and differ
     * here only by registry name. Each variant needs its own item below and an entry in
     * DECORATIVE_BOOK_BE's block list.
     */
    public static final DeferredHolder<Block, DecorativeBookBlock> DECORATIVE_BOOK_EPLUS = BLOCKS.register("decorative_book_eplus",
        () -> new DecorativeBookBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion()));
    public static final DeferredHolder<Block, DecorativeBookBlock> DECORATIVE_BOOK_VANILLA = BLOCKS.register("decorative_book_vanilla",
        () -> new DecorativeBookBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion()));
    public static final DeferredHolder<Block, DecorativeBookBlock> DECORATIVE_BOOK_PRISMARINE = BLOCKS.register("decorative_book_prismarine",
        () -> new DecorativeBookBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion()));
    public static final DeferredHolder<Block, DecorativeBookBlock> DECORATIVE_BOOK_NETHER = BLOCKS.register("decorative_book_nether",
        () -> new DecorativeBookBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion()));
    public static final DeferredHolder<Block, DecorativeBookBlock> DECORATIVE_BOOK_TARTARITE = BLOCKS.register("decorative_book_tartarite",
        () -> new DecorativeBookBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion()));
    public static final DeferredHolder<Block, DecorativeBookBlock> DECORATIVE_BOOK_WHITE = BLOCKS.register("decorative_book_white",
        () -> new DecorativeBookBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion()));
    public static final DeferredHolder<Block, DecorativeBookBlock> DECORATIVE_BOOK_METAL = BLOCKS.register("decorative_book_metal",
        () -> new DecorativeBookBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).noOcclusion()));

    /**
     * The supplier calls ADVANCED_TABLE.get() lazily, which works because NeoForge registers
     * blocks before items. The item shares the block's registry name.
     */
    public static final DeferredHolder<Item, BlockItem> ADVANCED_TABLE_ITEM = ITEMS.register("advanced_enchanting_table",
        () -> new BlockItem(ADVANCED_TABLE.get(), new Item.Properties()));
    public static final DeferredHolder<Item, MepBookItem> DECORATIVE_BOOK_EPLUS_ITEM = ITEMS.register("decorative_book_eplus",
        () -> new MepBookItem(DECORATIVE_BOOK_EPLUS.get(), new Item.Properties()));
    public static final DeferredHolder<Item, MepBookItem> DECORATIVE_BOOK_VANILLA_ITEM = ITEMS.register("decorative_book_vanilla",
        () -> new MepBookItem(DECORATIVE_BOOK_VANILLA.get(), new Item.Properties()));
    public static final DeferredHolder<Item, MepBookItem> DECORATIVE_BOOK_PRISMARINE_ITEM = ITEMS.register("decorative_book_prismarine",
        () -> new MepBookItem(DECORATIVE_BOOK_PRISMARINE.get(), new Item.Properties()));
    public static final DeferredHolder<Item, MepBookItem> DECORATIVE_BOOK_NETHER_ITEM = ITEMS.register("decorative_book_nether",
        () -> new MepBookItem(DECORATIVE_BOOK_NETHER.get(), new Item.Properties()));
    public static final DeferredHolder<Item, MepBookItem> DECORATIVE_BOOK_TARTARITE_ITEM = ITEMS.register("decorative_book_tartarite",
        () -> new MepBookItem(DECORATIVE_BOOK_TARTARITE.get(), new Item.Properties()));
    public static final DeferredHolder<Item, MepBookItem> DECORATIVE_BOOK_WHITE_ITEM = ITEMS.register("decorative_book_white",
        () -> new MepBookItem(DECORATIVE_BOOK_WHITE.get(), new Item.Properties()));
    public static final DeferredHolder<Item, MepBookItem> DECORATIVE_BOOK_METAL_ITEM = ITEMS.register("decorative_book_metal",
        () -> new MepBookItem(DECORATIVE_BOOK_METAL.get(), new Item.Properties()));

    /**
     * Declared as plain Item although it holds a TableUpgradeItem; GameEvents.onBlockInteract
     * matches held stacks against this holder to convert vanilla tables.
     */
    public static final DeferredHolder<Item, Item> TABLE_UPGRADE = ITEMS.register("table_upgrade",
        () -> new TableUpgradeItem(new Item.Properties()));

    /**
     * build(null) passes no data-fixer type. Only the advanced table block is listed as a valid
     * host for this entity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AdvancedEnchantingTableBlockEntity>> ADVANCED_TABLE_BE = BLOCK_ENTITIES.register("advanced_enchanting_table",
        () -> BlockEntityType.Builder.of(AdvancedEnchantingTableBlockEntity::new, ADVANCED_TABLE.get()).build(null));

    /**
     * One block entity type serves all seven book blocks. A new book variant left out of this list
     * cannot hold a DecorativeBookBlockEntity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DecorativeBookBlockEntity>> DECORATIVE_BOOK_BE = BLOCK_ENTITIES.register("decorative_book",
        () -> BlockEntityType.Builder.of(DecorativeBookBlockEntity::new, DECORATIVE_BOOK_EPLUS.get(), DECORATIVE_BOOK_VANILLA.get(),
            DECORATIVE_BOOK_PRISMARINE.get(), DECORATIVE_BOOK_NETHER.get(), DECORATIVE_BOOK_TARTARITE.get(), DECORATIVE_BOOK_WHITE.get(),
            DECORATIVE_BOOK_METAL.get()).build(null));

    /**
     * IMenuTypeExtension supplies a factory that also receives the opening packet's extra data.
     * That data is ignored, so the menu is built from the window id and player inventory alone.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AdvancedEnchantingTableMenu>> ADVANCED_TABLE_MENU = MENUS.register("advanced_enchanting_table",
        () -> IMenuTypeExtension.create((windowId, inv, data) -> new AdvancedEnchantingTableMenu(windowId, inv)));

    /**
     * The mod's own tab, titled with the key itemGroup.mep. The icon supplier defers the item
     * lookup until the tab needs it, after registration.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MEP_TAB = CREATIVE_MODE_TABS.register(MOD_ID,
        () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(ADVANCED_TABLE_ITEM.get()))
            .title(Component.translatable("itemGroup." + MOD_ID))
            .displayItems((parameters, output) -> {
                // Entries show in the tab in this order.
                output.accept(ADVANCED_TABLE_ITEM.get());
                output.accept(TABLE_UPGRADE.get());
                output.accept(DECORATIVE_BOOK_EPLUS_ITEM.get());
                output.accept(DECORATIVE_BOOK_VANILLA_ITEM.get());
                output.accept(DECORATIVE_BOOK_PRISMARINE_ITEM.get());
                output.accept(DECORATIVE_BOOK_NETHER_ITEM.get());
                output.accept(DECORATIVE_BOOK_TARTARITE_ITEM.get());
                output.accept(DECORATIVE_BOOK_WHITE_ITEM.get());
                output.accept(DECORATIVE_BOOK_METAL_ITEM.get());
            })
            .build());

    /**
     * NeoForge passes the mod event bus. BookConfig.load() runs before any register is attached,
     * so the config is already in memory when registry and setup events fire. Each
     * DeferredRegister must be registered on this bus, otherwise its holders never bind and every
     * get() on them fails.
     */
    public MyEnchantingPanelNeoForge(IEventBus modEventBus) {
        BookConfig.load();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        modEventBus.addListener(this::setupCommon);
        modEventBus.addListener(this::buildCreativeTab);
        modEventBus.addListener(this::registerNetwork);
    }

    /**
     * Runs after registration, so every holder is bound here. Copying the objects into
     * MyEnchantingPanel's static fields gives shared code direct references. Code using those
     * fields must not run before common setup.
     */
    private void setupCommon(final FMLCommonSetupEvent event) {
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE = ADVANCED_TABLE.get();
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_ITEM = ADVANCED_TABLE_ITEM.get();
        MyEnchantingPanel.TABLE_UPGRADE_ITEM = TABLE_UPGRADE.get();
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_BE = ADVANCED_TABLE_BE.get();
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_MENU = ADVANCED_TABLE_MENU.get();
        MyEnchantingPanel.DECORATIVE_BOOK_EPLUS = DECORATIVE_BOOK_EPLUS.get();
        MyEnchantingPanel.DECORATIVE_BOOK_VANILLA = DECORATIVE_BOOK_VANILLA.get();
        MyEnchantingPanel.DECORATIVE_BOOK_PRISMARINE = DECORATIVE_BOOK_PRISMARINE.get();
        MyEnchantingPanel.DECORATIVE_BOOK_NETHER = DECORATIVE_BOOK_NETHER.get();
        MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE = DECORATIVE_BOOK_TARTARITE.get();
        MyEnchantingPanel.DECORATIVE_BOOK_WHITE = DECORATIVE_BOOK_WHITE.get();
        MyEnchantingPanel.DECORATIVE_BOOK_METAL = DECORATIVE_BOOK_METAL.get();
        MyEnchantingPanel.DECORATIVE_BOOK_EPLUS_ITEM = DECORATIVE_BOOK_EPLUS_ITEM.get();
        MyEnchantingPanel.DECORATIVE_BOOK_VANILLA_ITEM = DECORATIVE_BOOK_VANILLA_ITEM.get();
        MyEnchantingPanel.DECORATIVE_BOOK_PRISMARINE_ITEM = DECORATIVE_BOOK_PRISMARINE_ITEM.get();
        MyEnchantingPanel.DECORATIVE_BOOK_NETHER_ITEM = DECORATIVE_BOOK_NETHER_ITEM.get();
        MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE_ITEM = DECORATIVE_BOOK_TARTARITE_ITEM.get();
        MyEnchantingPanel.DECORATIVE_BOOK_WHITE_ITEM = DECORATIVE_BOOK_WHITE_ITEM.get();
        MyEnchantingPanel.DECORATIVE_BOOK_METAL_ITEM = DECORATIVE_BOOK_METAL_ITEM.get();
        MyEnchantingPanel.DECORATIVE_BOOK_BE = DECORATIVE_BOOK_BE.get();
    }

    /**
     * Adds the items to two vanilla tabs as well as the mod's own tab. The table and the seven
     * books go under functional blocks, and the upgrade goes under tools and utilities. Every
     * other tab is left untouched.
     */
    private void buildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ADVANCED_TABLE_ITEM.get());
            event.accept(DECORATIVE_BOOK_EPLUS_ITEM.get());
            event.accept(DECORATIVE_BOOK_VANILLA_ITEM.get());
            event.accept(DECORATIVE_BOOK_PRISMARINE_ITEM.get());
            event.accept(DECORATIVE_BOOK_NETHER_ITEM.get());
            event.accept(DECORATIVE_BOOK_TARTARITE_ITEM.get());
            event.accept(DECORATIVE_BOOK_WHITE_ITEM.get());
            event.accept(DECORATIVE_BOOK_METAL_ITEM.get());
        }
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(TABLE_UPGRADE.get());
        }
    }

    /**
     * Both payloads travel only from client to server. The version string passed to versioned must
     * match on both sides for these payloads to be accepted. Handlers are called off the main
     * thread, so enqueueWork moves handleServer onto the server thread before it touches the
     * world. The cast to ServerPlayer holds because playToServer payloads are received only by the
     * server.
     */
    private void registerNetwork(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(MOD_ID).versioned("1.0.0");
        registrar.playToServer(
            PacketUpdateEnchantLevel.TYPE,
            PacketUpdateEnchantLevel.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> payload.handleServer((ServerPlayer) context.player()))
        );
        registrar.playToServer(
            PacketEnchantItem.TYPE,
            PacketEnchantItem.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> payload.handleServer((ServerPlayer) context.player()))
        );
    }

    /**
     * Subscribed only on the physical client, so screen and renderer classes are never loaded on a
     * dedicated server.
     */
    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Installs the client send path into NetworkHelper. Shared code can then send
            // PacketUpdateEnchantLevel and PacketEnchantItem through PACKET_SENDER without calling
            // PacketDistributor itself.
            NetworkHelper.PACKET_SENDER = payload -> PacketDistributor.sendToServer(payload);
        }

        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            // Binds the menu type to its screen, so a server opening ADVANCED_TABLE_MENU makes the
            // client show AdvancedEnchantingTableScreen.
            event.register(ADVANCED_TABLE_MENU.get(), AdvancedEnchantingTableScreen::new);
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Both block entity types get a renderer; the book renderer is shared by all seven
            // variants because they use one entity type.
            event.registerBlockEntityRenderer(ADVANCED_TABLE_BE.get(), AdvancedEnchantingTableRenderer::new);
            event.registerBlockEntityRenderer(DECORATIVE_BOOK_BE.get(), DecorativeBookRenderer::new);
        }
    }

    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.MOD)
    public static class ModEvents {

        @SubscribeEvent
        public static void onBuildTab(BuildCreativeModeTabContentsEvent event) {
        }
    }

    /**
     * Game-bus events, subscribed on both client and server.
     */
    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.GAME)
    public static class GameEvents {

        /**
         * Right-clicking a vanilla enchanting table while holding the table upgrade swaps it for
         * the advanced table. Any other stack or block returns early and leaves the event alone,
         * so normal interaction goes on.
         */
        @SubscribeEvent
        public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
            Player player = event.getEntity();
            ItemStack stack = event.getItemStack();
            if (!stack.is(TABLE_UPGRADE.get())) return;

            BlockPos pos = event.getPos();
            Level level = event.getLevel();
            BlockState state = level.getBlockState(pos);
            if (!state.is(Blocks.ENCHANTING_TABLE)) return;

            // Only the server changes the world. UPDATE_ALL notifies neighbours and sends the new
            // state to clients, replacing the old table and its block entity. Creative players
            // keep their upgrade item.
            if (!level.isClientSide) {
                level.setBlock(pos, ADVANCED_TABLE.get().defaultBlockState(), Block.UPDATE_ALL);
                if (!player.isCreative()) {
                    stack.shrink(1);
                }
                level.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            // Both sides cancel, so the vanilla enchanting screen never opens. sidedSuccess gives
            // SUCCESS on the client, which swings the arm, and CONSUME on the server.
            event.setCancellationResult(InteractionResult.sidedSuccess(level.isClientSide));
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onLootTableLoad(LootTableLoadEvent event) {
            ResourceLocation id = event.getName();
            // The path test matches chest tables of every namespace, not only vanilla ones. The
            // return stops a chest table from also reaching the witch check.
            if (id.getPath().startsWith("chests/")) {
                // One roll over weights that sum to 1000: five books at 17, tartarite at 10, eplus
                // at 5 and an empty entry at 900. Each chest therefore gets nothing 90% of the
                // time. A given 17-weight book appears 1.7% of the time, tartarite 1%, eplus 0.5%,
                // and some book 10%.
                LootPool.Builder pool = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_VANILLA_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_WHITE_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_PRISMARINE_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_NETHER_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_METAL_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_TARTARITE_ITEM.get()).setWeight(10))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_EPLUS_ITEM.get()).setWeight(5))
                        .add(EmptyLootItem.emptyItem().setWeight(900));
                // addPool appends a separate pool, so the table's existing loot is kept and the
                // book roll is independent of it.
                event.getTable().addPool(pool.build());
                return;
            }

            // Witch drops get the same pool with the same odds, a 10% chance of some book on each
            // kill.
            if (id.equals(EntityType.WITCH.getDefaultLootTable().location())) {
                LootPool.Builder pool = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_VANILLA_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_WHITE_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_PRISMARINE_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_NETHER_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_METAL_ITEM.get()).setWeight(17))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_TARTARITE_ITEM.get()).setWeight(10))
                        .add(LootItem.lootTableItem(DECORATIVE_BOOK_EPLUS_ITEM.get()).setWeight(5))
                        .add(EmptyLootItem.emptyItem().setWeight(900));
                event.getTable().addPool(pool.build());
            }
        }

        @SubscribeEvent
        public static void onVillagerTrades(VillagerTradesEvent event) {
            // Adds one listing to the librarian's level-3 trade list; every other profession is
            // skipped.
            if (event.getType() != VillagerProfession.LIBRARIAN) return;
            event.getTrades().get(3).add((entity, rand) -> {
                // nextFloat lies in [0, 1), so this listing yields an offer on 20% of calls.
                // Returning null gives no offer from this listing on that call.
                if (rand.nextFloat() >= 0.2f) return null;

                Item[] bookItems = {
                        DECORATIVE_BOOK_VANILLA_ITEM.get(),
                        DECORATIVE_BOOK_WHITE_ITEM.get(),
                        DECORATIVE_BOOK_PRISMARINE_ITEM.get(),
                        DECORATIVE_BOOK_NETHER_ITEM.get(),
                        DECORATIVE_BOOK_METAL_ITEM.get(),
                        DECORATIVE_BOOK_TARTARITE_ITEM.get(),
                        DECORATIVE_BOOK_EPLUS_ITEM.get()
                };
                // Each of the seven books is equally likely, 1/7 each.
                Item chosenBook = bookItems[rand.nextInt(bookItems.length)];
                // Tartarite and eplus cost 36 emeralds and the other five books cost 18. With the
                // 20% gate, one call yields a 36-emerald offer with chance 0.2 × 2/7 ≈ 5.7%, and
                // an 18-emerald offer with chance 0.2 × 5/7 ≈ 14.3%.
                int costEmeralds = (chosenBook == DECORATIVE_BOOK_EPLUS_ITEM.get() || chosenBook == DECORATIVE_BOOK_TARTARITE_ITEM.get()) ? 2 * 18 : 18;

                // After cost and result come 4 uses before the offer locks, 15 experience to the
                // villager per trade, and a 0.05 price multiplier for demand and reputation
                // adjustments.
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, costEmeralds),
                    new ItemStack(chosenBook),
                    4,
                    15,
                    0.05f
                );
            });
        }
    }
}
