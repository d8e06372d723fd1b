// Stand-in for Minecraft 1.12.2 (net.minecraft.client.model.ModelBook): no registry serves Minecraft.
// Draws the open book as five plain boxes (two covers, spine, two page blocks); page angles are not animated.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBook extends ModelBase {
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        box(-6F, -5F, -0.005F, 0F, 5F, 0.005F, scale);
        box(0F, -5F, -0.005F, 6F, 5F, 0.005F, scale);
        box(-1F, -5F, 0F, 1F, 5F, 0.005F, scale);
        box(-5F, -4F, -0.99F, 0F, 4F, 0F, scale);
        box(0F, -4F, -0.99F, 5F, 4F, 0F, scale);
    }
}
