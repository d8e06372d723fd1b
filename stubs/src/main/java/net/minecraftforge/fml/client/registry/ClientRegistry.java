// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.client.registry.ClientRegistry): no registry serves Forge.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    /** Tile entity class -> bound special renderer, in binding order (also bound in the game's dispatcher). */
    public static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> TILE_RENDERERS = new LinkedHashMap<>();

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> tileEntityClass, TileEntitySpecialRenderer<? super T> specialRenderer) {
        TILE_RENDERERS.put(tileEntityClass, specialRenderer);
        TileEntityRendererDispatcher.field_147556_a.field_147559_m.put(tileEntityClass, specialRenderer);
        specialRenderer.func_147497_a(TileEntityRendererDispatcher.field_147556_a);
    }
}
