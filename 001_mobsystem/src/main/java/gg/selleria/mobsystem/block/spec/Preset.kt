/*
 * Bundles per-category block settings into enum constants: material, sound, hardness, blast
 * resistance, harvest tool and level, plus a woodLike flag. Two getters derive further values from
 * each constant: modelBlock picks a vanilla block, and plateSensitivity turns woodLike into a
 * pressure-plate sensitivity.
 */
package gg.selleria.mobsystem.block.spec

import net.minecraft.block.Block
import net.minecraft.block.BlockPressurePlate
import net.minecraft.block.SoundType
import net.minecraft.block.material.Material
import net.minecraft.init.Blocks

enum class Preset(
    val material: Material,
    val soundType: SoundType,
    val hardness: Float,
    val resistance: Float,
    val harvestTool: String?,
    val harvestLevel: Int,
    val woodLike: Boolean = false,
) {
    /**
     * A null harvestTool means the preset names no tool. Across all presets, OBSIDIAN is the only
     * one with harvest level 3 and METAL the only one with level 1; every other preset uses 0.
     */
    STONE(Material.field_151576_e, SoundType.field_185851_d, 3.0f, 10.0f, "pickaxe", 0),
    /**
     * WOOD is the only preset that passes woodLike = true, so it alone gets EVERYTHING plate
     * sensitivity.
     */
    WOOD(Material.field_151575_d, SoundType.field_185848_a, 2.0f, 5.0f, "axe", 0, woodLike = true),
    LEAVES(Material.field_151584_j, SoundType.field_185850_c, 0.2f, 1.0f, null, 0),
    /**
     * PLANT and BAMBOO are the only presets with zero hardness and zero resistance.
     */
    PLANT(Material.field_151585_k, SoundType.field_185850_c, 0.0f, 0.0f, null, 0),
    WOOL(Material.field_151580_n, SoundType.field_185854_g, 0.8f, 4.0f, null, 0),
    NETHERRACK(Material.field_151576_e, SoundType.field_185851_d, 0.4f, 2.0f, "pickaxe", 0),
    NYLIUM(Material.field_151577_b, SoundType.field_185851_d, 0.4f, 2.0f, "pickaxe", 0),
    NETHER_BRICK(Material.field_151576_e, SoundType.field_185851_d, 2.0f, 10.0f, "pickaxe", 0),
    SOUL(Material.field_151578_c, SoundType.field_185855_h, 0.5f, 2.5f, "shovel", 0),
    WART(Material.field_151577_b, SoundType.field_185848_a, 1.0f, 5.0f, null, 0),
    OBSIDIAN(Material.field_151576_e, SoundType.field_185851_d, 50.0f, 2000.0f, "pickaxe", 3),
    METAL(Material.field_151573_f, SoundType.field_185852_e, 3.0f, 30.0f, "pickaxe", 1),
    AMETHYST(Material.field_151576_e, SoundType.field_185853_f, 1.5f, 7.5f, "pickaxe", 0),
    GLASS(Material.field_151592_s, SoundType.field_185853_f, 0.3f, 1.5f, null, 0),
    DIRT(Material.field_151578_c, SoundType.field_185849_b, 0.5f, 2.5f, "shovel", 0),
    MUD(Material.field_151571_B, SoundType.field_185849_b, 0.5f, 2.5f, "shovel", 0),
    MOSS(Material.field_151577_b, SoundType.field_185850_c, 0.1f, 0.5f, null, 0),
    CORAL(Material.field_151576_e, SoundType.field_185851_d, 1.5f, 6.0f, "pickaxe", 0),
    BAMBOO(Material.field_151575_d, SoundType.field_185850_c, 0.0f, 0.0f, null, 0);

    /**
     * Recomputed on each access by an exhaustive when over every constant, so adding a preset
     * fails to compile until it gets a branch here. Presets can share a block: NETHERRACK and
     * NYLIUM share one branch, and STONE, AMETHYST and CORAL return the same block.
     */
    val modelBlock: Block
        get() = when (this) {
            STONE -> Blocks.field_150348_b
            WOOD -> Blocks.field_150344_f
            LEAVES -> Blocks.field_150362_t
            PLANT -> Blocks.field_150329_H
            WOOL -> Blocks.field_150325_L
            NETHERRACK, NYLIUM -> Blocks.field_150424_aL
            NETHER_BRICK -> Blocks.field_150385_bj
            SOUL -> Blocks.field_150425_aM
            WART -> Blocks.field_189878_dg
            OBSIDIAN -> Blocks.field_150343_Z
            METAL -> Blocks.field_150339_S
            AMETHYST -> Blocks.field_150348_b
            GLASS -> Blocks.field_150359_w
            DIRT -> Blocks.field_150346_d
            MUD -> Blocks.field_150435_aG
            MOSS -> Blocks.field_150349_c
            CORAL -> Blocks.field_150348_b
            BAMBOO -> Blocks.field_150436_aH
        }

    /**
     * Example: WOOD yields EVERYTHING, while STONE, whose woodLike defaults to false, yields MOBS.
     */
    val plateSensitivity: BlockPressurePlate.Sensitivity
        get() = if (woodLike) BlockPressurePlate.Sensitivity.EVERYTHING else BlockPressurePlate.Sensitivity.MOBS
}
