// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.BlockRendererDispatcher): no registry serves Minecraft.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {
    private final BlockModelShapes field_175028_a;

    public BlockRendererDispatcher(BlockModelShapes shapes) { field_175028_a = shapes; }

    public BlockModelShapes func_175023_a() { return field_175028_a; }

    public IBakedModel func_184389_a(IBlockState state) { return field_175028_a.func_178125_b(state); }
}
