// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.block.statemap.StateMap): no registry serves Minecraft.
package net.minecraft.client.renderer.block.statemap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.ResourceLocation;

public class StateMap extends StateMapperBase {
    private final IProperty<?> field_178142_a;
    private final String field_178141_c;
    private final List<IProperty<?>> field_178140_d;

    private StateMap(IProperty<?> name, String suffix, List<IProperty<?>> ignored) {
        field_178142_a = name;
        field_178141_c = suffix;
        field_178140_d = ignored;
    }

    @Override @SuppressWarnings({"unchecked", "rawtypes"})
    protected ModelResourceLocation func_178132_a(IBlockState state) {
        Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>(state.func_177228_b());
        ResourceLocation reg = state.func_177230_c().getRegistryName();
        String loc = reg.toString();
        if (field_178142_a != null) {
            loc = reg.func_110624_b() + ":" + ((IProperty) field_178142_a).func_177702_a((Comparable) values.remove(field_178142_a));
            // The suffix is added only when a name property is set; Minecraft appends it to the
            // registry name too when there is no name property.
            if (field_178141_c != null) loc += field_178141_c;
        }
        for (IProperty<?> p : field_178140_d) values.remove(p);
        return new ModelResourceLocation(loc, func_178131_a(values));
    }

    public static class Builder {
        private IProperty<?> field_178445_a;
        private String field_178443_b;
        private final List<IProperty<?>> field_178444_c = new ArrayList<>();

        public Builder func_178440_a(IProperty<?> name) { field_178445_a = name; return this; }

        public Builder func_178439_a(String suffix) { field_178443_b = suffix; return this; }

        public Builder func_178442_a(IProperty<?>... ignored) { field_178444_c.addAll(Arrays.asList(ignored)); return this; }

        public StateMap func_178441_a() { return new StateMap(field_178445_a, field_178443_b, field_178444_c); }
    }
}
