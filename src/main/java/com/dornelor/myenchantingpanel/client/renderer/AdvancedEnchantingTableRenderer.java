/*
 * Draws the animated book floating above the advanced enchanting table each frame. The book's
 * position, rotation and page state are read straight from the block entity's current and previous
 * fields, then blended by partialTick for smooth motion between ticks. Its texture is chosen from
 * the block entity's book type string.
 */
package com.dornelor.myenchantingpanel.client.renderer;

import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.BookModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class AdvancedEnchantingTableRenderer implements BlockEntityRenderer<AdvancedEnchantingTableBlockEntity> {

    private final BookModel bookModel;

    public AdvancedEnchantingTableRenderer(BlockEntityRendererProvider.Context context) {
        // One baked book model is shared by every table this renderer draws; render sets up its
        // pose fresh before each draw.
        this.bookModel = new BookModel(context.bakeLayer(ModelLayers.BOOK));
    }

    @Override
    public void render(AdvancedEnchantingTableBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Every transform sits between push and pop, so nothing leaks into the pose of later block
        // entities.
        poseStack.pushPose();
        // Centres the book horizontally and places it 0.75 blocks up. The next line adds a bob of
        // 0.1 ± 0.01 that follows a sine of the time.
        poseStack.translate(0.5, 0.75, 0.5);

        float tick = blockEntity.time + partialTick;
        poseStack.translate(0.0, 0.1F + Mth.sin(tick * 0.1F) * 0.01F, 0.0);

        // Interpolazione della rotazione
        float rotDelta = blockEntity.rot - blockEntity.oRot;
        // Normalizza la differenza al range [-PI, PI)
        while (rotDelta >= Mth.PI) rotDelta -= Mth.TWO_PI;
        while (rotDelta < -Mth.PI) rotDelta += Mth.TWO_PI;

        // Interpolates along the shortest arc. For oRot 3.0 and rot -3.0 the raw delta of -6.0
        // becomes about 0.28, so the book turns through π instead of spinning almost fully back.
        float rotation = blockEntity.oRot + rotDelta * partialTick;
        poseStack.mulPose(Axis.YP.rotation(-rotation));
        // Tilts the model 80 degrees about Z so it lies like an open book on a lectern.
        poseStack.mulPose(Axis.ZP.rotation(80.0F * Mth.DEG_TO_RAD));

        float openAmount = Mth.lerp(partialTick, blockEntity.oOpen, blockEntity.open);
        float flipAmount = Mth.lerp(partialTick, blockEntity.oFlip, blockEntity.flip);
        // The two pages use phases half a cycle apart; at flip 0 the right page gets 0.25 * 1.6 -
        // 0.3 = 0.1 and the left gets 0.75 * 1.6 - 0.3 = 0.9, both clamped to 0..1.
        float flipRight = Mth.clamp(Mth.frac(flipAmount + 0.25F) * 1.6F - 0.3F, 0.0F, 1.0F);
        float flipLeft = Mth.clamp(Mth.frac(flipAmount + 0.75F) * 1.6F - 0.3F, 0.0F, 1.0F);

        // setupAnim prende: tempo, flip pagina destra, flip pagina sinistra, apertura (in questo ordine)
        this.bookModel.setupAnim(tick, flipRight, flipLeft, openAmount);

        ResourceLocation texture = getBookTexture(blockEntity.getBookType());
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entitySolid(texture));

        this.bookModel.render(poseStack, vertexConsumer, combinedLight, combinedOverlay, 0xFFFFFFFF);


        poseStack.popPose();
    }

    private ResourceLocation getBookTexture(String type) {
        // Any type not listed, including a misspelt one, falls back to the enchantingplus texture;
        // only "vanilla" uses the default namespace.
        return switch (type) {
            case "vanilla" -> ResourceLocation.withDefaultNamespace("textures/entity/enchanting_table_book.png");
            case "prismarine" -> ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/prismarine_book.png");
            case "nether" -> ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/nether_book.png");
            case "tartarite" -> ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/tartarite_book.png");
            case "white" -> ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/white_book.png");
            case "metal" -> ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/metal_book.png");
            default -> ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/enchantingplus_book.png");
        };
    }
}
