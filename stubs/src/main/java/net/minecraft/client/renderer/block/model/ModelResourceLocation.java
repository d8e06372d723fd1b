// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.block.model.ModelResourceLocation): no registry serves Minecraft.
package net.minecraft.client.renderer.block.model;

import java.util.Locale;
import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String field_177519_c;

    public ModelResourceLocation(String location) {
        this(new ResourceLocation(location.contains("#") ? location.substring(0, location.indexOf('#')) : location),
            location.contains("#") ? location.substring(location.indexOf('#') + 1) : "normal");
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.func_110624_b(), location.func_110623_a());
        field_177519_c = variant.toLowerCase(Locale.ROOT);
    }

    public ModelResourceLocation(String location, String variant) { this(new ResourceLocation(location), variant); }

    public String func_177518_c() { return field_177519_c; }

    @Override public boolean equals(Object o) {
        return o instanceof ModelResourceLocation m && super.equals(o) && m.field_177519_c.equals(field_177519_c);
    }

    @Override public int hashCode() { return 31 * super.hashCode() + field_177519_c.hashCode(); }

    @Override public String toString() { return super.toString() + "#" + field_177519_c; }
}
