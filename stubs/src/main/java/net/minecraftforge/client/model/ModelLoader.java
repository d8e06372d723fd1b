// Stand-in for Forge 1.12.2 (net.minecraftforge.client.model.ModelLoader): no registry serves Forge.
// Keeps what the mod set so it can be read back.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

public class ModelLoader {
    /** Item -> (meta -> model location). */
    public static final Map<Item, Map<Integer, ModelResourceLocation>> CUSTOM_MODELS = new LinkedHashMap<>();
    public static final Map<Block, IStateMapper> CUSTOM_STATE_MAPPERS = new LinkedHashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        if (item == null) throw new IllegalArgumentException("null item for model " + model);
        CUSTOM_MODELS.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(metadata, model);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        CUSTOM_STATE_MAPPERS.put(block, mapper);
        // Handed to the game's state mapper at once, whereas Forge only stores it and applies it
        // later.
        Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178121_a(block, mapper);
    }
}
