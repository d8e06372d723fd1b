// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.block.statemap.StateMapperBase): no registry serves Minecraft.
package net.minecraft.client.renderer.block.statemap;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public abstract class StateMapperBase implements IStateMapper {
    protected Map<IBlockState, ModelResourceLocation> field_178133_b = new LinkedHashMap<>();

    /** "name=value,..." in property-name order; "normal" when there are none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String func_178131_a(Map<IProperty<?>, Comparable<?>> values) {
        StringBuilder sb = new StringBuilder();
        values.entrySet().stream().sorted(Map.Entry.comparingByKey((a, b) -> a.func_177701_a().compareTo(b.func_177701_a())))
            .forEach(e -> {
                if (sb.length() > 0) sb.append(',');
                sb.append(e.getKey().func_177701_a()).append('=').append(((IProperty) e.getKey()).func_177702_a((Comparable) e.getValue()));
            });
        return sb.length() == 0 ? "normal" : sb.toString();
    }

    @Override public Map<IBlockState, ModelResourceLocation> func_178130_a(Block block) {
        for (IBlockState s : block.func_176194_O().func_177619_a()) field_178133_b.put(s, func_178132_a(s));
        return field_178133_b;
    }

    protected abstract ModelResourceLocation func_178132_a(IBlockState state);
}
