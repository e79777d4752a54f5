// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public class BookModel {
    private final ModelPart root;
    // Host: the last animation set up.
    public float time, rightFlip, leftFlip, open;

    public BookModel(ModelPart root) { this.root = root; }

    public void setupAnim(float time, float rightFlip, float leftFlip, float open) {
        this.time = time;
        this.rightFlip = rightFlip;
        this.leftFlip = leftFlip;
        this.open = open;
    }

    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
        root.render(pose, consumer, light, overlay, color);
    }
}
