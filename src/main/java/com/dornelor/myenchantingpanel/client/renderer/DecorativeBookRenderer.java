/*
 * Draws the same floating, rotating, page-flipping book as the enchanting table renderer, for
 * decorative book blocks. Its block entity adds a height offset that lifts or lowers the whole
 * book. The texture comes from the block's string form instead of a stored type. Each frame blends
 * the previous and current animation fields by partialTick and builds the pose inside a push and
 * pop pair.
 */
package com.dornelor.myenchantingpanel.client.renderer;

import com.dornelor.myenchantingpanel.block.entity.DecorativeBookBlockEntity;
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
import net.minecraft.world.level.block.state.BlockState;

public class DecorativeBookRenderer implements BlockEntityRenderer<DecorativeBookBlockEntity> {

    private final BookModel bookModel;

    public DecorativeBookRenderer(BlockEntityRendererProvider.Context context) {
        // The book layer is baked once and reused for every decorative book drawn by this
        // renderer.
        this.bookModel = new BookModel(context.bakeLayer(ModelLayers.BOOK));
    }

    @Override
    public void render(DecorativeBookBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        poseStack.pushPose();

        // Applica l'offset di altezza del blocco
        float heightOffset = blockEntity.getHeightOffset();
        // The height offset is added before the bob and the rotations, so it moves the book
        // straight up or down without tilting it.
        poseStack.translate(0.5, 0.75 + heightOffset, 0.5);

        float tick = blockEntity.time + partialTick;
        poseStack.translate(0.0, 0.1F + Mth.sin(tick * 0.1F) * 0.01F, 0.0);

        // Interpolazione della rotazione
        float rotDelta = blockEntity.rot - blockEntity.oRot;
        while (rotDelta >= Mth.PI) rotDelta -= Mth.TWO_PI;
        while (rotDelta < -Mth.PI) rotDelta += Mth.TWO_PI;

        // Uses the same wrapped delta as the table renderer, so a rotation that crosses ±π turns
        // the short way.
        float rotation = blockEntity.oRot + rotDelta * partialTick;
        poseStack.mulPose(Axis.YP.rotation(-rotation));
        poseStack.mulPose(Axis.ZP.rotation(80.0F * Mth.DEG_TO_RAD));

        float openAmount = Mth.lerp(partialTick, blockEntity.oOpen, blockEntity.open);
        float flipAmount = Mth.lerp(partialTick, blockEntity.oFlip, blockEntity.flip);
        // Page phases are offset by 0.5 of a flip cycle, so one page is mostly turned while the
        // other is mostly flat.
        float flipRight = Mth.clamp(Mth.frac(flipAmount + 0.25F) * 1.6F - 0.3F, 0.0F, 1.0F);
        float flipLeft = Mth.clamp(Mth.frac(flipAmount + 0.75F) * 1.6F - 0.3F, 0.0F, 1.0F);

        this.bookModel.setupAnim(tick, flipRight, flipLeft, openAmount);

        // Determina la texture in base al blocco
        ResourceLocation texture = getBookTexture(blockEntity.getBlockState());
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entitySolid(texture));

        // White colour leaves the texture untinted; light and overlay come from the engine so the
        // book is lit like its block.
        this.bookModel.render(poseStack, vertexConsumer, combinedLight, combinedOverlay, 0xFFFFFFFF);

        // Restores the pose stack so the next block entity starts from an untouched transform.
        poseStack.popPose();
    }

    /**
     * Determina la texture del libro in base al blocco
     */
    private ResourceLocation getBookTexture(BlockState state) {
        // Estrai il tipo dal blocco registrato
        String blockId = state.getBlock().toString();

        // Mappa gli ID dei blocchi alle texture
        if (blockId.contains("decorative_book_vanilla")) {
            // Matching is by substring in the block's string form, and the first match wins. A
            // block whose name contains none of these parts gets the enchantingplus texture, so
            // the name alone decides the look.
            return ResourceLocation.withDefaultNamespace("textures/entity/enchanting_table_book.png");
        } else if (blockId.contains("decorative_book_prismarine")) {
            return ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/prismarine_book.png");
        } else if (blockId.contains("decorative_book_nether")) {
            return ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/nether_book.png");
        } else if (blockId.contains("decorative_book_tartarite")) {
            return ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/tartarite_book.png");
        } else if (blockId.contains("decorative_book_white")) {
            return ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/white_book.png");
        } else if (blockId.contains("decorative_book_metal")) {
            return ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/metal_book.png");
        } else {
            // Default: advanced book
            return ResourceLocation.fromNamespaceAndPath("mep", "textures/entity/enchantingplus_book.png");
        }
    }
}
