/*
 * Defines a button on top of BlockButton, which gets the preset's woodLike flag in its
 * constructor. The class also keeps that flag to choose between two sound pairs. Both sound hooks
 * use the same 0.3f first float in the BLOCKS category. They differ in the sound they pick, in
 * whether a player is passed, and in the last float, 0.6f against 0.5f.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.BlockButton
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.init.SoundEvents
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.SoundCategory
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Stone or wooden button built on vanilla's BlockButton; the click sounds
 * follow the preset's wood-like flag.
 */
@Suppress("DEPRECATION")
class ButtonBlock(spec: BlockSpec) : BlockButton(spec.preset.woodLike) {
    private val layer = spec.renderLayer
    private val wooden = spec.preset.woodLike

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    override fun func_180664_k(): BlockRenderLayer =
        layerOrSuper(layer, super.func_180664_k())

    override fun func_185615_a(player: EntityPlayer?, world: World, pos: BlockPos) {
        val sound = if (wooden) SoundEvents.field_187885_gS
        else SoundEvents.field_187839_fV
        world.func_184133_a(player, pos, sound, SoundCategory.BLOCKS, 0.3f, 0.6f)
    }

    override fun func_185617_b(world: World, pos: BlockPos) {
        val sound = if (wooden) SoundEvents.field_187883_gR
        else SoundEvents.field_187837_fU
        // Passes null where func_185615_a forwards its player.
        world.func_184133_a(null, pos, sound, SoundCategory.BLOCKS, 0.3f, 0.5f)
    }
}
