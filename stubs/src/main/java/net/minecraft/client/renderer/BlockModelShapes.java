// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.BlockModelShapes): no registry serves Minecraft.
// A state's model location comes from the block's registered state mapper (Forge's ModelLoader.setCustomStateMapper
// ends here through func_178121_a), else from the default "registry name#properties" mapping.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.statemap.DefaultStateMapper;
import net.minecraft.client.renderer.block.statemap.IStateMapper;

public class BlockModelShapes {
    private final ModelManager field_178128_c;
    private final Map<Block, IStateMapper> mappers = new HashMap<>();

    public BlockModelShapes(ModelManager manager) { field_178128_c = manager; }

    public ModelManager func_178126_b() { return field_178128_c; }

    public void func_178121_a(Block block, IStateMapper mapper) { mappers.put(block, mapper); }

    public IBakedModel func_178125_b(IBlockState state) {
        IStateMapper mapper = mappers.computeIfAbsent(state.func_177230_c(), b -> new DefaultStateMapper());
        return field_178128_c.func_174953_a(mapper.func_178130_a(state.func_177230_c()).get(state));
    }
}
