package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.tileentity.TileShrine
import net.minecraft.util.ResourceLocation
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.geo.render.built.GeoBone
import software.bernie.geckolib3.geo.render.built.GeoModel
import software.bernie.geckolib3.model.AnimatedGeoModel

/**
 * Model for the shrine's effect tint pass, drawn by
 * [gg.selleria.mobsystem.client.render.shrine.ShrineRenderer].
 *
 * It has its own geometry and texture, uses [ShrineGeoModel]'s animation
 * file, and takes its bone poses from the base model.
 */
class ShrineTintModel(private val base: ShrineGeoModel) : AnimatedGeoModel<TileShrine>() {

    override fun getModelLocation(tile: TileShrine): ResourceLocation = MODEL

    override fun getTextureLocation(tile: TileShrine): ResourceLocation = TEXTURE

    override fun getAnimationFileLocation(tile: TileShrine): ResourceLocation = ShrineGeoModel.ANIMATION

    /**
     * Instead of running animations, copies the current rotation, position
     * and scale of each bone of the [base] model onto the bone of the same
     * name in this model, so the tint pass matches the base pose.
     */
    override fun setLivingAnimations(tile: TileShrine, uniqueID: Int, customPredicate: AnimationEvent<*>?) {
        // If either model isn't loaded yet, no pose is copied and the tint bones keep whatever
        // pose they had.
        val source = base.getModel(base.getModelLocation(tile)) ?: return
        val target = getModel(getModelLocation(tile)) ?: return
        // Bones are matched by name. A bone with no namesake in the base keeps its own pose.
        for (bone in target.topLevelBones) copyPose(source, bone)
    }

    private fun copyPose(source: GeoModel, target: GeoBone) {
        source.getBone(target.name).ifPresent { from ->
            target.rotationX = from.rotationX
            target.rotationY = from.rotationY
            target.rotationZ = from.rotationZ
            target.positionX = from.positionX
            target.positionY = from.positionY
            target.positionZ = from.positionZ
            target.scaleX = from.scaleX
            target.scaleY = from.scaleY
            target.scaleZ = from.scaleZ
        }
        // Children are visited even when the parent had no match, so matching bones deeper down
        // still get copied.
        for (child in target.childBones) copyPose(source, child)
    }

    companion object {
        val MODEL = ResourceLocation("borealis_expedition", "geo/shrine_tint.geo.json")
        val TEXTURE = ResourceLocation("borealis_expedition", "textures/entity/shrine_tint.png")
    }
}
