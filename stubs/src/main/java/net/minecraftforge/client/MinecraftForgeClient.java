// Stand-in for Forge 1.12.2 (net.minecraftforge.client.MinecraftForgeClient): no registry serves Forge.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient {
    private static final ThreadLocal<BlockRenderLayer> RENDER_LAYER = new ThreadLocal<>();

    /** The block layer being drawn on this thread, or null outside chunk drawing. */
    public static BlockRenderLayer getRenderLayer() { return RENDER_LAYER.get(); }

    /** Renderer stand-ins (and tests) mark the layer they draw. */
    public static void setRenderLayer(BlockRenderLayer layer) { RENDER_LAYER.set(layer); }
}
