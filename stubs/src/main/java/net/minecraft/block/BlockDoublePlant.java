// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockDoublePlant): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.util.IStringSerializable;

public class BlockDoublePlant extends BlockBush {
    /**
     * Unlike Minecraft, this stub has no variant, half or facing state and no two-block placement
     * or breaking.
     */
    public BlockDoublePlant() {}

    public enum EnumBlockHalf implements IStringSerializable {
        UPPER, LOWER;

        @Override public String toString() { return func_176610_l(); }

        @Override public String func_176610_l() { return this == UPPER ? "upper" : "lower"; }
    }
}
