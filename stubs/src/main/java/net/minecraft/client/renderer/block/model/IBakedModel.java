// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.block.model.IBakedModel): no registry serves Minecraft.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface IBakedModel {
    TextureAtlasSprite func_177554_e();
}
