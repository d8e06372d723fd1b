/*
 * Counts texture slots per model as the number of top-level entries in its textures JSON, at least
 * 1. Any read or parse failure yields 1, and each result, failures included, is cached per model
 * id with no expiry.
 */
package gg.selleria.mobsystem.client.render

import com.google.gson.JsonParser

import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation

object ModelTextureSlots {
    fun count(modelId: String): Int =
        cache.getOrPut(modelId) {
            val loc = ResourceLocation("borealis_expedition", "textures/entity/$modelId.textures.json")
            try {
                val text = Minecraft.func_71410_x().func_110442_L().func_110536_a(loc).func_110527_b()
                    .bufferedReader().use { it.readText() }
                JsonParser().parse(text).asJsonObject.entrySet().size.coerceAtLeast(1)
            } catch (e: Exception) {
                1
            }
        }

    private val cache = mutableMapOf<String, Int>()
}
