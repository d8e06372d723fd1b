// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockPlanks): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.util.IStringSerializable;

public class BlockPlanks extends Block {
    public BlockPlanks() { super(Material.field_151575_d); }

    public enum EnumType implements IStringSerializable {
        OAK("oak"), SPRUCE("spruce"), BIRCH("birch"), JUNGLE("jungle"), ACACIA("acacia"), DARK_OAK("dark_oak");

        private final String name;

        EnumType(String name) { this.name = name; }

        /**
         * Every wood type returns one map color here, whereas in Minecraft each wood type has its
         * own.
         */
        public MapColor func_181070_c() { return MapColor.field_151663_o; }

        @Override public String toString() { return name; }

        @Override public String func_176610_l() { return name; }
    }
}
