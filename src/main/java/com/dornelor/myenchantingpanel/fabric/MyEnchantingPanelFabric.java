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

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3852;
import net.minecraft.class_3917;
import net.minecraft.class_44;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_73;
import net.minecraft.class_77;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9306;

public class MyEnchantingPanelFabric implements ModInitializer {

    public static final class_5321<class_1761> MEP_TAB_KEY = class_5321.method_29179(
            class_7924.field_44688, MyEnchantingPanel.id("mep"));

    @Override
    public void onInitialize() {
        // Load config
        BookConfig.load();

        // ---- Blocks ----
        AdvancedEnchantingTableBlock enchantingTableBlock = new AdvancedEnchantingTableBlock(
                class_4970.class_2251.method_9630(class_2246.field_10485).method_22488());
        class_2378.method_10230((class_2378<? super AdvancedEnchantingTableBlock>) class_7923.field_41175, MyEnchantingPanel.id("advanced_enchanting_table"), enchantingTableBlock);
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE = enchantingTableBlock;

        // ---- Items ----
        class_1747 enchantingTableItem = new class_1747(enchantingTableBlock, new class_1792.class_1793());
        class_2378.method_10230((class_2378<? super class_1747>) class_7923.field_41178, MyEnchantingPanel.id("advanced_enchanting_table"), enchantingTableItem);
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_ITEM = enchantingTableItem;

        TableUpgradeItem tableUpgradeItem = new TableUpgradeItem(new class_1792.class_1793());
        class_2378.method_10230((class_2378<? super TableUpgradeItem>) class_7923.field_41178, MyEnchantingPanel.id("table_upgrade"), tableUpgradeItem);
        MyEnchantingPanel.TABLE_UPGRADE_ITEM = tableUpgradeItem;

        // ---- Book Blocks ----
        DecorativeBookBlock eplusBookBlock = new DecorativeBookBlock(
                class_4970.class_2251.method_9630(class_2246.field_10504).method_22488());
        DecorativeBookBlock vanillaBookBlock = new DecorativeBookBlock(
                class_4970.class_2251.method_9630(class_2246.field_10504).method_22488());
        DecorativeBookBlock prismarineBookBlock = new DecorativeBookBlock(
                class_4970.class_2251.method_9630(class_2246.field_10504).method_22488());
        DecorativeBookBlock netherBookBlock = new DecorativeBookBlock(
                class_4970.class_2251.method_9630(class_2246.field_10504).method_22488());
        DecorativeBookBlock tartariteBookBlock = new DecorativeBookBlock(
                class_4970.class_2251.method_9630(class_2246.field_10504).method_22488());
        DecorativeBookBlock whiteBookBlock = new DecorativeBookBlock(
                class_4970.class_2251.method_9630(class_2246.field_10504).method_22488());
        DecorativeBookBlock metalBookBlock = new DecorativeBookBlock(
                class_4970.class_2251.method_9630(class_2246.field_10504).method_22488());

        class_2378.method_10230((class_2378<? super DecorativeBookBlock>) class_7923.field_41175, MyEnchantingPanel.id("decorative_book_eplus"), eplusBookBlock);
        class_2378.method_10230((class_2378<? super DecorativeBookBlock>) class_7923.field_41175, MyEnchantingPanel.id("decorative_book_vanilla"), vanillaBookBlock);
        class_2378.method_10230((class_2378<? super DecorativeBookBlock>) class_7923.field_41175, MyEnchantingPanel.id("decorative_book_prismarine"), prismarineBookBlock);
        class_2378.method_10230((class_2378<? super DecorativeBookBlock>) class_7923.field_41175, MyEnchantingPanel.id("decorative_book_nether"), netherBookBlock);
        class_2378.method_10230((class_2378<? super DecorativeBookBlock>) class_7923.field_41175, MyEnchantingPanel.id("decorative_book_tartarite"), tartariteBookBlock);
        class_2378.method_10230((class_2378<? super DecorativeBookBlock>) class_7923.field_41175, MyEnchantingPanel.id("decorative_book_white"), whiteBookBlock);
        class_2378.method_10230((class_2378<? super DecorativeBookBlock>) class_7923.field_41175, MyEnchantingPanel.id("decorative_book_metal"), metalBookBlock);

        MyEnchantingPanel.DECORATIVE_BOOK_EPLUS = eplusBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_VANILLA = vanillaBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_PRISMARINE = prismarineBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_NETHER = netherBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE = tartariteBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_WHITE = whiteBookBlock;
        MyEnchantingPanel.DECORATIVE_BOOK_METAL = metalBookBlock;

        // ---- Book Items ----
        MepBookItem eplusBookItem = new MepBookItem(eplusBookBlock, new class_1792.class_1793());
        MepBookItem vanillaBookItem = new MepBookItem(vanillaBookBlock, new class_1792.class_1793());
        MepBookItem prismarineBookItem = new MepBookItem(prismarineBookBlock, new class_1792.class_1793());
        MepBookItem netherBookItem = new MepBookItem(netherBookBlock, new class_1792.class_1793());
        MepBookItem tartariteBookItem = new MepBookItem(tartariteBookBlock, new class_1792.class_1793());
        MepBookItem whiteBookItem = new MepBookItem(whiteBookBlock, new class_1792.class_1793());
        MepBookItem metalBookItem = new MepBookItem(metalBookBlock, new class_1792.class_1793());

        class_2378.method_10230((class_2378<? super MepBookItem>) class_7923.field_41178, MyEnchantingPanel.id("decorative_book_eplus"), eplusBookItem);
        class_2378.method_10230((class_2378<? super MepBookItem>) class_7923.field_41178, MyEnchantingPanel.id("decorative_book_vanilla"), vanillaBookItem);
        class_2378.method_10230((class_2378<? super MepBookItem>) class_7923.field_41178, MyEnchantingPanel.id("decorative_book_prismarine"), prismarineBookItem);
        class_2378.method_10230((class_2378<? super MepBookItem>) class_7923.field_41178, MyEnchantingPanel.id("decorative_book_nether"), netherBookItem);
        class_2378.method_10230((class_2378<? super MepBookItem>) class_7923.field_41178, MyEnchantingPanel.id("decorative_book_tartarite"), tartariteBookItem);
        class_2378.method_10230((class_2378<? super MepBookItem>) class_7923.field_41178, MyEnchantingPanel.id("decorative_book_white"), whiteBookItem);
        class_2378.method_10230((class_2378<? super MepBookItem>) class_7923.field_41178, MyEnchantingPanel.id("decorative_book_metal"), metalBookItem);

        MyEnchantingPanel.DECORATIVE_BOOK_EPLUS_ITEM = eplusBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_VANILLA_ITEM = vanillaBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_PRISMARINE_ITEM = prismarineBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_NETHER_ITEM = netherBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_TARTARITE_ITEM = tartariteBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_WHITE_ITEM = whiteBookItem;
        MyEnchantingPanel.DECORATIVE_BOOK_METAL_ITEM = metalBookItem;

        // ---- Creative Tab ----
        class_1761 mepTab = FabricItemGroup.builder()
                .method_47320(() -> new class_1799(enchantingTableItem))
                .method_47321(class_2561.method_43471("itemGroup.mep"))
                .method_47317((params, output) -> {
                    output.method_45421(enchantingTableItem);
                    output.method_45421(tableUpgradeItem);
                    output.method_45421(eplusBookItem);
                    output.method_45421(vanillaBookItem);
                    output.method_45421(prismarineBookItem);
                    output.method_45421(netherBookItem);
                    output.method_45421(tartariteBookItem);
                    output.method_45421(whiteBookItem);
                    output.method_45421(metalBookItem);
                })
                .method_47324();
        class_2378.method_39197(class_7923.field_44687, MEP_TAB_KEY, mepTab);

        // ---- Block Entity Types ----
        class_2591<AdvancedEnchantingTableBlockEntity> enchantingBET = class_2591.class_2592
                .method_20528(AdvancedEnchantingTableBlockEntity::new, new class_2248[]{enchantingTableBlock})
                .method_11034(null);
        class_2378.method_10230(class_7923.field_41181, MyEnchantingPanel.id("advanced_enchanting_table"), enchantingBET);
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_BE = enchantingBET;

        class_2591<DecorativeBookBlockEntity> bookBET = class_2591.class_2592
                .method_20528(DecorativeBookBlockEntity::new, new class_2248[]{
                        eplusBookBlock, vanillaBookBlock, prismarineBookBlock,
                        netherBookBlock, tartariteBookBlock, whiteBookBlock, metalBookBlock})
                .method_11034(null);
        class_2378.method_10230(class_7923.field_41181, MyEnchantingPanel.id("decorative_book"), bookBET);
        MyEnchantingPanel.DECORATIVE_BOOK_BE = bookBET;

        // ---- Menu Type ----
        class_3917<AdvancedEnchantingTableMenu> menuType = new class_3917<>(
                AdvancedEnchantingTableMenu::new, class_7701.field_40183);
        class_2378.method_10230(class_7923.field_41187, MyEnchantingPanel.id("advanced_enchanting_table"), menuType);
        MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE_MENU = menuType;

        // ---- Networking ----
        PayloadTypeRegistry.playC2S().register(PacketUpdateEnchantLevel.TYPE, PacketUpdateEnchantLevel.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(PacketEnchantItem.TYPE, PacketEnchantItem.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(PacketUpdateEnchantLevel.TYPE, (payload, context) -> {
            context.server().execute(() -> payload.handleServer(context.player()));
        });
        ServerPlayNetworking.registerGlobalReceiver(PacketEnchantItem.TYPE, (payload, context) -> {
            context.server().execute(() -> payload.handleServer(context.player()));
        });

        // ---- Table Upgrade Usage ----
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            class_1799 stack = player.method_5998(hand);
            if (!stack.method_31574(MyEnchantingPanel.TABLE_UPGRADE_ITEM)) return class_1269.field_5811;

            class_2338 pos = hitResult.method_17777();
            class_2680 state = level.method_8320(pos);
            if (!state.method_27852(class_2246.field_10485)) return class_1269.field_5811;

            if (!level.field_9236) {
                level.method_8652(pos, MyEnchantingPanel.ADVANCED_ENCHANTING_TABLE.method_9564(), 3);
                if (!player.method_7337()) {
                    stack.method_7934(1);
                }
                level.method_8396(null, pos, class_3417.field_17710, class_3419.field_15245, 1.0f, 1.0f);
            }
            return class_1269.method_29236(level.field_9236);
        });

        // ---- Loot Tables ----
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Chest loot injection: one roll, usually empty
            if (source.isBuiltin() && key.method_29177().method_12832().startsWith("chests/")) {
                class_55.class_56 dungeonPool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_351(class_77.method_411(vanillaBookItem).method_437(17))
                        .method_351(class_77.method_411(whiteBookItem).method_437(17))
                        .method_351(class_77.method_411(prismarineBookItem).method_437(17))
                        .method_351(class_77.method_411(netherBookItem).method_437(17))
                        .method_351(class_77.method_411(metalBookItem).method_437(17))
                        .method_351(class_77.method_411(tartariteBookItem).method_437(10))
                        .method_351(class_77.method_411(eplusBookItem).method_437(5))
                        .method_351(class_73.method_401().method_437(900));
                tableBuilder.method_336(dungeonPool);
            }

            // Witch drop injection
            if (source.isBuiltin() && key.equals(class_1299.field_6145.method_16351())) {
                class_55.class_56 witchPool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_351(class_77.method_411(vanillaBookItem).method_437(17))
                        .method_351(class_77.method_411(whiteBookItem).method_437(17))
                        .method_351(class_77.method_411(prismarineBookItem).method_437(17))
                        .method_351(class_77.method_411(netherBookItem).method_437(17))
                        .method_351(class_77.method_411(metalBookItem).method_437(17))
                        .method_351(class_77.method_411(tartariteBookItem).method_437(10))
                        .method_351(class_77.method_411(eplusBookItem).method_437(5))
                        .method_351(class_73.method_401().method_437(900));
                tableBuilder.method_336(witchPool);
            }
        });

        // ---- Villager Trades ----
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 3, factories -> {
            if (ThreadLocalRandom.current().nextFloat() < 0.2f) {
                // Pick one random book from all available book types per trade
                class_1792[] allBooks = {vanillaBookItem, whiteBookItem, prismarineBookItem,
                        netherBookItem, metalBookItem, tartariteBookItem, eplusBookItem};
                class_1792 book = allBooks[ThreadLocalRandom.current().nextInt(allBooks.length)];
                int emeraldCost = (book == eplusBookItem || book == tartariteBookItem) ? 36 : 18;
                factories.add((entity, random) -> new class_1914(
                        new class_9306(class_1802.field_8687, emeraldCost),
                        new class_1799(book),
                        4, 15, 0.05f
                ));
            }
        });
    }
}
