/*
 * Loads an entity texture sheet and its `.mcmeta` animation section, cuts the sheet into equal
 * frames and plays them back one game tick at a time. The load method resets all state, fills
 * frames, steps and the frame size, sizes the texture to one frame and uploads the first step's
 * frame. The tick method then moves cursor and cursorTicks through steps and re-uploads on each
 * change. With interpolation on, every tick inside a step uploads a blend of the current and next
 * frames. Before a load succeeds the lists are empty, so ticking does nothing.
 */
package gg.selleria.mobsystem.client.render

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import gg.selleria.mobsystem.MobSystemMod
import java.awt.image.BufferedImage
import java.io.IOException
import javax.imageio.ImageIO
import net.minecraft.client.renderer.texture.AbstractTexture
import net.minecraft.client.renderer.texture.ITickableTextureObject
import net.minecraft.client.renderer.texture.TextureUtil
import net.minecraft.client.resources.IResourceManager
import net.minecraft.util.ResourceLocation

/**
 * An entity texture with `.mcmeta` animation metadata: steps through the frames cut from the image
 * grid, optionally interpolating between them.
 */
class AnimatedEntityTexture(private val location: ResourceLocation) : AbstractTexture(), ITickableTextureObject {

    // Each frame holds the ARGB pixels of one frameWidth x frameHeight cell.
    private var frames: List<IntArray> = listOf()
    /**
     * Playback order: each step names an index into frames and how many ticks it lasts, always at
     * least 1.
     */
    private var steps: List<Step> = listOf()
    private var frameWidth = 0
    private var frameHeight = 0
    private var interpolate = false

    /**
     * Index into steps of the step on screen; cursorTicks counts the ticks spent in it, and both
     * restart at zero on every load.
     */
    private var cursor = 0
    private var cursorTicks = 0
    /**
     * Scratch buffer reused for interpolated uploads, sized to one frame on load so ticks allocate
     * nothing.
     */
    private var blend = IntArray(0)

    /**
     * Reads the image and its `animation` section through the classpath-aware wrapper, so the data
     * resolves the same way the resource itself does.
     */
    override fun func_110551_a(resourceManager: IResourceManager) {
        // State is cleared before anything is read, so a load that throws leaves empty lists and
        // the tick becomes a no-op.
        func_147631_c()
        frames = listOf()
        steps = listOf()
        cursor = 0
        cursorTicks = 0

        val rm = ClasspathResourceManager(resourceManager)
        val image = rm.func_110536_a(location).func_110527_b().use { ImageIO.read(it) }
            ?: throw IOException("not a readable image: $location")
        val meta = readAnimationSection(rm) ?: throw IOException("no animation metadata: $location")

        // Width defaults to the image width and height to the width, so a 16x64 sheet with no
        // sizes gives four 16x16 frames stacked vertically.
        frameWidth = meta.optInt("width", image.width)
        frameHeight = meta.optInt("height", frameWidth)
        if (frameWidth <= 0 || frameHeight <= 0) throw IOException("bad frame size ${frameWidth}x$frameHeight for $location")
        interpolate = meta.optBoolean("interpolate", false)
        // Clamped to 1 so no step lasts zero ticks, which keeps the division in uploadInterpolated
        // finite.
        val frameTime = meta.optInt("frametime", 1).coerceAtLeast(1)

        // Frames are read row by row across the image grid.
        val columns = image.width / frameWidth
        // Integer division drops partial cells: a 40x40 image with 16x16 frames gives 2 columns
        // and 2 rows, and the leftover pixels are ignored.
        val rows = image.height / frameHeight
        if (columns * rows < 1) throw IOException("$location is smaller than one ${frameWidth}x$frameHeight frame")
        // Index i maps to column i % columns and row i / columns; with 3 columns, index 4 is
        // column 1, row 1.
        frames = (0 until columns * rows).map { readFrame(image, it % columns, it / columns) }

        steps = readSteps(meta, frames.size, frameTime)
        blend = IntArray(frameWidth * frameHeight)

        // Storage is sized to one frame, not the whole sheet, because only single frames are ever
        // uploaded.
        TextureUtil.func_110991_a(func_110552_b(), frameWidth, frameHeight)
        func_174937_a(false, false)
        // Starts on the first step's frame, which is not frame 0 when the frames list reorders
        // them.
        upload(frames[steps.first().frame])
    }

    override fun func_110550_d() {
        if (steps.size <= 1 || frames.isEmpty()) return
        cursorTicks++

        val step = steps[cursor]
        // A step with time 3 stays for ticks 1 and 2, blending if enabled, and hands over on tick
        // 3.
        if (cursorTicks < step.time) {
            if (interpolate) uploadInterpolated(step)
            return
        }

        cursorTicks = 0
        cursor = (cursor + 1) % steps.size
        val next = steps[cursor].frame
        // With interpolation the last upload was a blend, so the exact frame must be sent even
        // when it repeats.
        if (next != step.frame || interpolate) upload(frames[next])
    }

    /** Lerps toward the next step by how far through the current one the cursor is. */
    private fun uploadInterpolated(step: Step) {
        val from = frames[step.frame]
        val to = frames[steps[(cursor + 1) % steps.size].frame]
        // Identity check: consecutive steps showing the same frame have nothing to blend.
        if (from === to) return

        // Runs only while cursorTicks is between 1 and time-1, so for time 4 t takes 0.25, 0.5 and
        // 0.75.
        val t = cursorTicks.toFloat() / step.time
        for (i in blend.indices) blend[i] = lerpArgb(from[i], to[i], t)
        upload(blend)
    }

    private fun lerpArgb(from: Int, to: Int, t: Float): Int {
        var out = 0
        // Blends each 8-bit channel on its own, alpha included.
        for (shift in intArrayOf(24, 16, 8, 0)) {
            val a = (from shr shift) and 0xFF
            val b = (to shr shift) and 0xFF
            // For a=0, b=255, t=0.5 this gives 127 because toInt truncates; the clamp keeps each
            // channel in 0..255.
            out = out or ((a + (b - a) * t).toInt().coerceIn(0, 255) shl shift)
        }
        return out
    }

    private fun upload(pixels: IntArray) =
        TextureUtil.func_110988_a(func_110552_b(), pixels, frameWidth, frameHeight)

    private fun readFrame(image: BufferedImage, column: Int, row: Int): IntArray {
        val out = IntArray(frameWidth * frameHeight)
        // Scan size frameWidth writes the cell row by row into out, starting at offset 0.
        image.getRGB(column * frameWidth, row * frameHeight, frameWidth, frameHeight, out, 0, frameWidth)
        return out
    }

    /** The `frames` array may hold bare indices or `{index, time}` objects; no array means all frames. */
    private fun readSteps(meta: JsonObject, available: Int, frameTime: Int): List<Step> {
        // A missing or non-array `frames` value plays every frame in sheet order at the default
        // time.
        val frames = meta.get("frames")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: return (0 until available).map { Step(it, frameTime) }

        return buildList {
            for (element in frames) {
                if (element.isJsonObject) {
                    val obj = element.asJsonObject
                    val index = obj.optInt("index", -1)
                    // Entries with no index or one outside the sheet are skipped.
                    if (index !in 0 until available) continue
                    add(Step(index, obj.optInt("time", frameTime).coerceAtLeast(1)))
                } else if (element.isJsonPrimitive) {
                    val index = element.asInt
                    if (index in 0 until available) add(Step(index, frameTime))
                }
            }
        }.ifEmpty { (0 until available).map { Step(it, frameTime) } }
    }

    private fun readAnimationSection(rm: ClasspathResourceManager): JsonObject? {
        // For textures/x.png this looks up textures/x.png.mcmeta in the same namespace.
        val metaLocation = ResourceLocation(location.func_110624_b(), location.func_110623_a() + ".mcmeta")
        val resource = rm.tryGetResource(metaLocation) ?: return null

        return try {
            val text = resource.func_110527_b().bufferedReader().use { it.readText() }
            JsonParser().parse(text).asJsonObject.getAsJsonObject("animation")
        } catch (e: Exception) {
            MobSystemMod.LOG.warn("[texture] unreadable {}: {}", metaLocation, e.message)
            null
        }
    }

    /**
     * Values that are objects, arrays or JSON null fall back as if absent.
     */
    private fun JsonObject.optInt(key: String, fallback: Int): Int =
        if (has(key) && get(key).isJsonPrimitive) get(key).asInt else fallback

    private fun JsonObject.optBoolean(key: String, fallback: Boolean): Boolean =
        if (has(key) && get(key).isJsonPrimitive) get(key).asBoolean else fallback

    private data class Step(val frame: Int, val time: Int)
}
