package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.DefaultAnimation
import gg.selleria.mobsystem.client.render.state.EntityRenderState
import gg.selleria.mobsystem.shared.ClipAliases

import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation

import software.bernie.geckolib3.resource.GeckoLibCache

/** Candidate clip names per default track, tried in order by [autoRegisterDefaultAnimations]. */
private val DEFAULT_TRACK_ALIASES: List<Pair<String, List<String>>> = listOf(
    "walk" to ClipAliases.WALK,
    "idle" to ClipAliases.IDLE,
)

/** Run [block] on the main Minecraft client thread. */
private inline fun runOnClient(crossinline block: () -> Unit) {
    // Forge handlers run on the network thread; anything touching client state must go through
    // this queue.
    Minecraft.func_71410_x().func_152344_a { block() }
}

/** Fill in missing default tracks in [state.defaultAnimations] with the first alias clip that
 *  [modelId]'s .animation.json defines. No-op for a blank or "none" model, or if the file isn't loaded. */
fun autoRegisterDefaultAnimations(state: EntityRenderState, modelId: String) {
    // "none" is matched ignoring case, so "None" and "NONE" also skip registration.
    if (modelId.isBlank() || modelId.equals("none", ignoreCase = true)) return
    // For example, modelId "boss" resolves to borealis_expedition:animations/boss.animation.json.
    val animLoc = ResourceLocation("borealis_expedition", "animations/$modelId.animation.json")
    // If GeckoLib has not loaded the file, nothing is registered; a later call can fill the
    // tracks.
    val animFile = GeckoLibCache.getInstance().animations[animLoc] ?: return
    DEFAULT_TRACK_ALIASES.forEach { (track, aliases) ->
        if (state.defaultAnimations.containsKey(track)) return@forEach
        // Alias order is preference order. If the file defines none of the aliases, the track
        // stays unset.
        val clip = aliases.firstOrNull { animFile.getAnimation(it) != null } ?: return@forEach
        // Auto-filled tracks always get this fixed priority and no interpolation.
        state.defaultAnimations[track] = DefaultAnimation(
            modelId = modelId, state = clip, lerpIn = 0.0, lerpOut = 0.0,
        )
    }
}
