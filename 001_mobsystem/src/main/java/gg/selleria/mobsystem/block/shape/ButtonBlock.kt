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
    /**
     * The same flag goes to the BlockButton constructor and picks the sounds, so behaviour and
     * sound always agree.
     */
    private val wooden = spec.preset.woodLike

    init {
        setSoundType(spec.preset.soundType)
        applyPreset(spec)
    }

    override fun getBlockLayer(): BlockRenderLayer =
        layerOrSuper(this, layer, super.getBlockLayer())

    /**
     * Press plays at pitch 0.6 and release at 0.5, both at volume 0.3. Passing the player here
     * leaves that player out of the broadcast, while release passes null so every nearby player
     * hears it.
     */
    override fun playClickSound(player: EntityPlayer?, world: World, pos: BlockPos) {
        val sound = if (wooden) SoundEvents.BLOCK_WOOD_BUTTON_CLICK_ON
        else SoundEvents.BLOCK_STONE_BUTTON_CLICK_ON
        world.playSound(player, pos, sound, SoundCategory.BLOCKS, 0.3f, 0.6f)
    }

    override fun playReleaseSound(world: World, pos: BlockPos) {
        val sound = if (wooden) SoundEvents.BLOCK_WOOD_BUTTON_CLICK_OFF
        else SoundEvents.BLOCK_STONE_BUTTON_CLICK_OFF
        world.playSound(null, pos, sound, SoundCategory.BLOCKS, 0.3f, 0.5f)
    }
}
