/*
 * Holds one bone's block and sky light levels, plus child and emissive flags.
 */
package gg.selleria.mobsystem.client.render.state

data class BoneBrightness(val blockLight: Int, val skyLight: Int, val child: Boolean, val emissive: Boolean)
