/*
 * Supplies GeckoLib with the shrine tile's geometry, texture and animation files, all fixed
 * resource locations shared by every tile. After the standard animation pass it hands the loaded
 * model and the tile to ShrineSpin.drive.
 */
package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.tileentity.TileShrine
import net.minecraft.util.ResourceLocation
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.model.AnimatedGeoModel

class ShrineGeoModel : AnimatedGeoModel<TileShrine>() {

	override fun getModelLocation(tile: TileShrine): ResourceLocation = MODEL
	override fun getTextureLocation(tile: TileShrine): ResourceLocation = TEXTURE
	override fun getAnimationFileLocation(tile: TileShrine): ResourceLocation = ANIMATION

	override fun setLivingAnimations(
		tile: TileShrine,
		uniqueID: Int,
		customPredicate: AnimationEvent<*>?
	) {
		// The superclass call comes first, so ShrineSpin works on the model after the base
		// animation pass for this frame.
		super.setLivingAnimations(tile, uniqueID, customPredicate)
		// If getModel returns null for MODEL, the method returns without calling ShrineSpin.
		val model = getModel(getModelLocation(tile)) ?: return
		ShrineSpin.drive(model, tile)
	}

	companion object {
		val MODEL = ResourceLocation("borealis_expedition", "geo/shrine.geo.json")
		val TEXTURE = ResourceLocation("borealis_expedition", "textures/entity/shrine.png")
		val ANIMATION = ResourceLocation("borealis_expedition", "animations/shrine.animation.json")
	}
}
