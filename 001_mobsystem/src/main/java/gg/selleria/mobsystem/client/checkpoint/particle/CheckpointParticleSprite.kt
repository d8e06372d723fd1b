package gg.selleria.mobsystem.client.checkpoint.particle

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.texture.TextureAtlasSprite
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.event.TextureStitchEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

/**
 * Registers the checkpoint particle sprite (`particle/checkpoint_particle`) on the block atlas
 * before stitching and keeps the resulting sprite for [CheckpointParticle].
 */
object CheckpointParticleSprite {

    private val LOCATION = ResourceLocation("borealis_expedition", "particle/checkpoint_particle")

    /** The registered sprite, or null until the block atlas has been stitched. */
    var sprite: TextureAtlasSprite? = null
        /**
         * Only the stitch handler below writes it.
         */
        private set

    @SubscribeEvent
    fun onTextureStitchPre(event: TextureStitchEvent.Pre) {
        // Stitch events fire for each texture map; registering only on the block atlas matches the
        // layer CheckpointParticle renders on.
        if (event.map !== Minecraft.func_71410_x().func_147117_R()) return
        // Runs on every stitch of that atlas, replacing the previously stored sprite.
        sprite = event.map.func_174942_a(LOCATION)
    }
}
