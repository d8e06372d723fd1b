// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.registry.GameRegistry): no registry serves Forge.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    /** Tile entity classes registered here, by id, in order (they also go to TileEntity.field_190562_f). */
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String key) {
        registerTileEntity(tileEntityClass, new ResourceLocation(key));
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        if (TILE_ENTITIES.containsKey(key)) throw new IllegalArgumentException("duplicate tile entity id " + key);
        TILE_ENTITIES.put(key, tileEntityClass);
        TileEntity.func_190560_a(key.toString(), tileEntityClass);
    }
}
