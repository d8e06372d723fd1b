// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockSnow): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockSnow extends Block {
    protected BlockSnow() { super(Material.field_151597_y); }
}
