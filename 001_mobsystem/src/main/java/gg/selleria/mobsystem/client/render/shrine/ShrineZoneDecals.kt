package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.packet.ShrineZonesPacket.Zone
import gg.selleria.mobsystem.shrine.ShrineEffect
import net.minecraft.block.BlockSnow
import net.minecraft.block.state.IBlockState
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.texture.DynamicTexture
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Draws a shrine's zones as decals on the block surfaces: a translucent floor
 * following the terrain with an opaque edge band, vertical side strips where
 * the terrain drops, and a translucent column at the zone's edge.
 *
 * Zones are server-pushed ([accept]); the surface is sampled client-side. Each
 * zone paints two textures: a "flat" one (translucent fill + opaque ring) for
 * the floor, and an "outline" one (ring band only, transparent everywhere else)
 * for the vertical side strips, so a strip stays a uniform band at any height.
 */
internal object ShrineZoneDecals {

  /**
   * Textures and geometry of one zone. Textures are owned here and freed by release.
   */
  private class ZoneDecal(
    var zone: Zone,
    val flat: DynamicTexture,
    val outline: DynamicTexture,
    var uploadedStep: Int,
  ) {
    /**
     * World time at which this zone last became fully charged, `-1` until then.
     * Drives a one-shot brightening flash that fades over [FLASH_TICKS].
     */
    var flashStart: Long = -1L

    /** Floor columns at the quantised centre, or null until the terrain is sampled. */
    var columns: List<Column>? = null

    /** World time of the last sample. */
    var columnsAt: Long = 0

    /** Floor height under the zone centre, anchors the column's base. */
    var centreTop: Double = 0.0

    /** Start point of the glide toward the zone's reported centre. */
    var fromX: Double = zone.cx
    var fromZ: Double = zone.cz

    /** World time [fromX]/[fromZ] was captured, the glide starts here. */
    var receivedAt: Double = Double.NEGATIVE_INFINITY

    /** Quantised position the decal is drawn at, steps in 1/16-block increments. */
    var rx: Double = quantise(zone.cx)
    var rz: Double = quantise(zone.cz)

    /**
     * Floor-top height per block column, shared across [refreshColumns] calls so
     * a move only probes newly covered columns. Cleared when the zone's y
     * changes or after [COLUMN_REFRESH_TICKS].
     */
    val surfaceCache = HashMap<Long, Double>()
    var cacheAt: Long = 0
    /**
     * NaN never compares equal, so the first freshness check always fails and samples.
     */
    var columnsX = Double.NaN
    var columnsZ = Double.NaN
    /**
     * No real zone y equals this, so the first refresh clears the cache.
     */
    var columnsY = Int.MIN_VALUE
    fun centreAt(time: Double): Pair<Double, Double> {
      // Starts at negative infinity, so before any resend f clamps to 1 and the centre is the
      // zone's own reported centre. After a resend the decal reaches the new centre
      // MOVE_INTERVAL_TICKS (2 ticks) later.
      val f = ((time - receivedAt) / MOVE_INTERVAL_TICKS).coerceIn(0.0, 1.0)
      return fromX + (zone.cx - fromX) * f to fromZ + (zone.cz - fromZ) * f
    }

    fun release() {
      flat.func_147631_c()
      outline.func_147631_c()
    }
  }

  /**
   * One sampled block column at block coordinates bx, bz; top already includes LIFT.
   */
  private class Column(
    val bx: Int,
    val bz: Int,
    val top: Double,
    /**
     * Top height of the neighbour on this side if it is lower (an edge), `NaN`
     * otherwise. Only edges get a vertical strip.
     */
    val west: Double,
    val east: Double,
    val north: Double,
    val south: Double,
  )

  /** One shrine's decals plus the last world time it was pushed. */
  private class Entry(
    val decals: List<ZoneDecal>,
    var lastSeen: Long,
  ) {
    /**
     * Frees every texture of the shrine; the entry must not be drawn afterwards.
     */
    fun release() {
      decals.forEach { it.release() }
    }
  }

  /** Entries by shrine block position. */
  private val entries = HashMap<BlockPos, Entry>()

  /** World the entries were built for, a different one drops them all. */
  private var entriesWorld: World? = null

  /** Ticks a shrine may go unreported before its decals are dropped. */
  private const val STALE_TICKS = 100L

  /** Number of charge steps a zone's texture shows. */
  private const val CHARGE_STEPS = 16

  /**
   * Texture resolution, which also sets the quantisation step.
   */
  private const val TEXELS_PER_BLOCK = 16

  /** Width of the ring band in blocks. */
  private const val RING_WIDTH = 0.25

  /** How far the band's inner-edge texels are mixed toward white. */
  private const val INNER_EDGE_WHITEN = 0.6

  /** Extra reach beyond the radius when sampling floor columns. */
  private const val COLUMN_SLACK = 0.5

  /**
   * Cap on distinct top-surface samples per rebuild, bounds per-frame probing. The largest zone
   * the config allows, radius 16, samples within 16.5 blocks: at most 34 x 34 columns.
   */
  private const val MAX_COLUMNS = 34 * 34

  /** Game ticks the decal glides between two server positions. */
  private const val MOVE_INTERVAL_TICKS = 2.0

  /** A server jump this far teleports the decal instead of gliding. */
  private const val SNAP_DISTANCE = 2.0

  /** How stale sampled columns may be before the floor is resampled. */
  private const val COLUMN_REFRESH_TICKS = 20L

  /** Heights within this are the same plane, no strip between them. */
  private const val STEP_EPSILON = 0.01

  /** Decals lift off the surface a touch to avoid z-fighting. */
  private const val LIFT = 0.25 / TEXELS_PER_BLOCK

  /** Floor polygon offset in GL units, pulls coplanar fragments forward. */
  private const val POLYGON_OFFSET_FACTOR = -1.0f
  /**
   * Pushes the floor toward the camera in depth so it wins over coplanar block faces.
   */
  private const val POLYGON_OFFSET_UNITS = -10.0f

  /**
   * Full brightness in lightmap coordinates for both block and sky light.
   */
  private const val FULL_BRIGHT = 240.0f

  private const val FULL_TURN = 2.0 * Math.PI

  /** Uncharged pulse ranges from [PULSE_BASE]-[PULSE_DEPTH] to [PULSE_BASE]+[PULSE_DEPTH]. */
  private const val PULSE_BASE = 0.85
  private const val PULSE_DEPTH = 0.15

  /** Ticks per pulse. */
  private const val PULSE_TICKS = 40.0

  /** Height of the zone column in blocks. */
  private const val COLUMN_HEIGHT = 2.0

  /** Side facets of the zone cylinder. */
  private const val COLUMN_SEGMENTS = 32

  /** Column alpha at the base, fading to transparent at the top. */
  private const val COLUMN_ALPHA_BOTTOM = 0.35
  /**
   * Base alpha once charged, stronger than the uncharged one.
   */
  private const val COLUMN_ALPHA_CHARGED = 0.45

  /** Colour mixed toward white at full charge and during a flash. */
  private const val CHARGED_WHITEN = 0.5

  /** Length of the one-shot full-charge flash. */
  private const val FLASH_TICKS = 12.0

  /**
   * Peak alpha of the additive flash pass over the floor and strips.
   */
  private const val FLASH_DECAL_ALPHA = 0.8
  /**
   * Added to the column's base alpha at flash peak.
   */
  private const val FLASH_COLUMN_BOOST = 0.4

  /**
   * Drops the alpha byte from a packed tint.
   */
  private const val RGB_MASK = 0x00FFFFFF

  private const val ALPHA_SHIFT = 24

  /** Full alpha. */
  private const val RING_ALPHA = 0xFF

  /** Translucent interior fill before / at full charge. */
  private const val FILL_ALPHA = 0x66

  /**
   * About 70% alpha for the fill once charged, against 40% for FILL_ALPHA.
   */
  private const val FILL_ALPHA_CHARGED = 0xB3

  /** Ring colour once the zone is fully charged. */
  private const val WHITE_ARGB = -1

  /**
   * Installs a shrine's zone set, paints a texture per zone on first sight.
   * Existing decals are re-targeted and recoloured rather than recreated
   * (radius changes rebuild, charge steps recolour); an empty set clears.
   * `world.totalWorldTime` is the timebase.
   */
  fun accept(
    shrinePos: BlockPos,
    zones: List<Zone>,
  ) {
    val mc = Minecraft.func_71410_x()
    val world = mc.field_71441_e ?: return
    syncWorld(world)
    val now = world.func_82737_E()

    if (zones.isEmpty()) {
      // An empty set removes the shrine and frees its textures.
      entries.remove(shrinePos)?.release()
      return
    }

    val existing = entries[shrinePos]
    // Resources are sized to the radius, a resend at the same geometry is a move
    // and charge update, so reuse what is there; a radius change rebuilds.
    if (
      existing != null &&
      existing.decals.size == zones.size &&
      existing.decals.zip(zones).all { (d, z) -> d.zone.radius == z.radius }
    ) {
      // Decals pair with zones by index, so the server must send zones in a stable order.
      existing.decals.zip(zones).forEach { (decal, zone) ->
        val (cx, cz) = decal.centreAt(now.toDouble())
        // Glides start from where the decal is drawn now, not from the previous report, so a
        // resend mid-glide does not jump.
        val jump = hypot(zone.cx - cx, zone.cz - cz)
        decal.fromX = if (jump > SNAP_DISTANCE) zone.cx else cx
        decal.fromZ = if (jump > SNAP_DISTANCE) zone.cz else cz
        decal.receivedAt = now.toDouble()
        decal.zone = zone

        val step = stepOf(zone)
        if (step != decal.uploadedStep) {
          // The frame the zone tops up, kick off the completion flash.
          if (step >= CHARGE_STEPS && decal.uploadedStep < CHARGE_STEPS) {
            decal.flashStart = now
          }
          paint(decal.flat, decal.outline, zone.radius, step)
          decal.uploadedStep = step
        }
      }
      existing.lastSeen = now
      return
    }

    // Old textures are freed before new ones are made, so a rebuild does not leak GL textures.
    existing?.release()
    val decals =
      zones.map { zone ->
        val step = stepOf(zone)
        // Example: radius 3 gives ceil(6) + 1 = 7 blocks, a 112 x 112 texture. Half a side is then
        // 3.5, so the outermost texels lie beyond the radius and stay transparent, and clamped UVs
        // outside the texture read as empty.
        val side = sideBlocks(zone.radius) * TEXELS_PER_BLOCK
        val flat = DynamicTexture(side, side)
        val outline = DynamicTexture(side, side)
        paint(flat, outline, zone.radius, step)
        ZoneDecal(zone, flat, outline, step)
      }
    // Stored as an immutable copy, since the caller's position may be mutable and is used as a map
    // key.
    entries[shrinePos.func_185334_h()] = Entry(decals, now)
  }

  /** Frees every decal when a client world unloads. */
  @SubscribeEvent
  fun onWorldUnload(event: WorldEvent.Unload) {
    // Server-side unloads leave client decals alone.
    if (!event.world.field_72995_K) return
    releaseAll()
    entriesWorld = null
  }

  @SubscribeEvent
  fun onRenderWorldLast(event: RenderWorldLastEvent) {
    val mc = Minecraft.func_71410_x()
    val world = mc.field_71441_e ?: return
    // Drop decals built for a previous world.
    syncWorld(world)
    if (entries.isEmpty()) return
    val now = world.func_82737_E()

    // Same timestamp the handler stamps arrivals with - the glide must read the
    // clock it is compared against.

    entries.values.removeIf { entry ->
      val stale = now - entry.lastSeen > STALE_TICKS || now < entry.lastSeen
      if (stale) entry.release()
      stale
    }
    if (entries.isEmpty()) return

    val view = mc.func_175606_aa() ?: return
    val partialTicks = event.partialTicks
    // Camera position interpolated to match the frame's partial tick.
    val viewX = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * partialTicks
    val viewY = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * partialTicks
    val viewZ = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * partialTicks
    // Fractional time so the glide and the pulse move smoothly between ticks.
    val time = now.toDouble() + partialTicks

    // Snapshot of all decals, reused for drawing and sorting.
    val decals = entries.values.flatMap { it.decals }
    for (decal in decals) {
      val (cx, cz) = decal.centreAt(time)
      // Quantising every frame means the decal moves in 1/16-block steps, and each step changes rx
      // or rz and so triggers a resample.
      decal.rx = quantise(cx)
      decal.rz = quantise(cz)
      // Resample the floor under the decal's current spot when needed.
      refreshColumns(world, decal, now)
    }
    // Saved so the lightmap coordinates can be restored after the full-bright override.
    val prevBrightX = OpenGlHelper.lastBrightnessX
    val prevBrightY = OpenGlHelper.lastBrightnessY

    GlStateManager.func_179094_E()
    GlStateManager.func_179137_b(-viewX, -viewY, -viewZ)
    GlStateManager.func_179140_f()
    GlStateManager.func_179147_l()
    // Depth test on, depth write off, so the translucent layers blend over each other.
    GlStateManager.func_179126_j()
    GlStateManager.func_179132_a(false)

    // Full brightness so the decals ignore world lighting.
    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, FULL_BRIGHT, FULL_BRIGHT)

    // Culling off so the strips show from either side; the polygon offset pulls
    // the floor ahead of the coplanar block faces.
    GlStateManager.func_179098_w()
    GlStateManager.func_179129_p()
    GlStateManager.func_179088_q()
    GlStateManager.func_179136_a(POLYGON_OFFSET_FACTOR, POLYGON_OFFSET_UNITS)
    decals.forEach { decal -> drawDecal(decal, time) }
    GlStateManager.func_179136_a(0f, 0f)
    GlStateManager.func_179113_r()

    // Columns: untextured and smooth-shaded.
    GlStateManager.func_187401_a(
      GlStateManager.SourceFactor.SRC_ALPHA,
      GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
    )
    GlStateManager.func_179090_x()
    // With the alpha test off, fragments near the fully transparent top of the column are still
    // blended rather than discarded.
    GlStateManager.func_179118_c()
    GlStateManager.func_179103_j(GL11.GL_SMOOTH)
    GlStateManager.func_179089_o()
    // Far columns first so nearer ones blend over them; back faces before front faces.
    val sorted =
      decals.sortedByDescending { decal ->
        val dx = decal.rx - viewX
        val dz = decal.rz - viewZ
        dx * dx + dz * dz
      }
    for (decal in sorted) {
      // Culling front faces first draws only the inner far wall, then the near wall blends over
      // it.
      GlStateManager.func_187407_a(GlStateManager.CullFace.FRONT)
      drawColumn(decal, time)
      GlStateManager.func_187407_a(GlStateManager.CullFace.BACK)
      drawColumn(decal, time)
    }

    // Restores the GL state changed above so later renderers see the defaults.
    GlStateManager.func_179103_j(GL11.GL_FLAT)
    GlStateManager.func_179141_d()
    GlStateManager.func_179098_w()
    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, prevBrightX, prevBrightY)
    GlStateManager.func_179089_o()
    GlStateManager.func_179132_a(true)
    GlStateManager.func_187401_a(
      GlStateManager.SourceFactor.SRC_ALPHA,
      GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
    )
    GlStateManager.func_179084_k()
    GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
    GlStateManager.func_179121_F()
  }

  /**
   * Floor plus the edge-band strips for one decal, pulsing while charging and
   * with an additive flash on completion.
   */
  private fun drawDecal(
    decal: ZoneDecal,
    time: Double,
  ) {
    val columns = decal.columns ?: return
    // A zero or negative radius draws nothing.
    if (decal.zone.radius <= 0f) return

    // Charge state follows the uploaded step, not the raw charge, so the pulse and the texture
    // always agree.
    val charged = decal.uploadedStep >= CHARGE_STEPS
    // A charged zone holds full alpha, an uncharged one pulses.
    val alpha = if (charged) 1f else (PULSE_BASE + PULSE_DEPTH * sin(time * FULL_TURN / PULSE_TICKS)).toFloat()

    GlStateManager.func_187401_a(
      GlStateManager.SourceFactor.SRC_ALPHA,
      GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
    )
    GlStateManager.func_179131_c(1f, 1f, 1f, alpha)

    GlStateManager.func_179144_i(decal.flat.func_110552_b())
    drawFloor(decal, columns)
    // Side strips sample the outline texture - ring band only, so the strip
    // stays a uniform band at any height.
    GlStateManager.func_179144_i(decal.outline.func_110552_b())
    drawStrips(decal, columns)

    // Full-charge flash, additive so the zone visibly brightens as it completes.
    val flash = flashOf(decal, time)
    if (flash > 0.0) {
      // Additive blending only brightens, drawn over the normal pass.
      GlStateManager.func_187401_a(
        GlStateManager.SourceFactor.SRC_ALPHA,
        GlStateManager.DestFactor.ONE,
      )
      GlStateManager.func_179131_c(1f, 1f, 1f, (flash * FLASH_DECAL_ALPHA).toFloat())
      GlStateManager.func_179144_i(decal.flat.func_110552_b())
      drawFloor(decal, columns)
      GlStateManager.func_179144_i(decal.outline.func_110552_b())
      drawStrips(decal, columns)
    }
    GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
  }

  /** Textured quad on every column's top face. */
  private fun drawFloor(
    decal: ZoneDecal,
    columns: List<Column>,
  ) {
    val zone = decal.zone
    val side = sideBlocks(zone.radius).toDouble()
    // The texture is centred on the quantised position; a block at originX maps to u 0.
    val originX = decal.rx - side / 2
    val originZ = decal.rz - side / 2
    val tessellator = Tessellator.func_178181_a()
    val buffer = tessellator.func_178180_c()
    buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g)
    for (c in columns) {
      val u0 = (c.bx - originX) / side
      val u1 = (c.bx + 1 - originX) / side
      val v0 = (c.bz - originZ) / side
      val v1 = (c.bz + 1 - originZ) / side
      buffer
        .func_181662_b(c.bx.toDouble(), c.top, c.bz.toDouble())
        .func_187315_a(u0, v0)
        .func_181675_d()
      buffer
        .func_181662_b(c.bx.toDouble(), c.top, (c.bz + 1).toDouble())
        .func_187315_a(u0, v1)
        .func_181675_d()
      buffer
        .func_181662_b((c.bx + 1).toDouble(), c.top, (c.bz + 1).toDouble())
        .func_187315_a(u1, v1)
        .func_181675_d()
      buffer
        .func_181662_b((c.bx + 1).toDouble(), c.top, c.bz.toDouble())
        .func_187315_a(u1, v0)
        .func_181675_d()
    }
    tessellator.func_78381_a()
  }

  /**
   * Vertical strips over the bound texture, one per edge where the neighbouring
   * column is lower, lifted off the block face by [LIFT].
   */
  private fun drawStrips(
    decal: ZoneDecal,
    columns: List<Column>,
  ) {
    val zone = decal.zone
    val side = sideBlocks(zone.radius).toDouble()
    val originX = decal.rx - side / 2
    val originZ = decal.rz - side / 2
    // Half a texel in UV units, e.g. 0.5 / 112 for a 7-block side.
    val halfTexel = 0.5 / (side * TEXELS_PER_BLOCK)
    val tessellator = Tessellator.func_178181_a()
    val buffer = tessellator.func_178180_c()
    buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g)
    for (c in columns) {
      val x0 = c.bx.toDouble()
      val x1 = c.bx + 1.0
      val z0 = c.bz.toDouble()
      val z1 = c.bz + 1.0
      val u0 = (x0 - originX) / side
      val u1 = (x1 - originX) / side
      val v0 = (z0 - originZ) / side
      val v1 = (z1 - originZ) / side

      // Sample half a texel inside the face's edge so the strip picks up the texel on its own side.
      if (!c.west.isNaN()) {
        // The strip sits just outside the face and belongs to the higher column, so it covers the
        // block face below.
        val x = x0 - LIFT
        val u = u0 + halfTexel
        strip(buffer, x, z0, x, z1, c.top, c.west, u, v0, u, v1)
      }
      if (!c.east.isNaN()) {
        val x = x1 + LIFT
        val u = u1 - halfTexel
        strip(buffer, x, z0, x, z1, c.top, c.east, u, v0, u, v1)
      }
      if (!c.north.isNaN()) {
        val z = z0 - LIFT
        val v = v0 + halfTexel
        strip(buffer, x0, z, x1, z, c.top, c.north, u0, v, u1, v)
      }
      if (!c.south.isNaN()) {
        val z = z1 + LIFT
        val v = v1 - halfTexel
        strip(buffer, x0, z, x1, z, c.top, c.south, u0, v, u1, v)
      }
    }
    tessellator.func_78381_a()
  }

  /** One vertical quad from [top] down to [bottom], V fixed so one band wraps it. */
  private fun strip(
    buffer: BufferBuilder,
    ax: Double,
    az: Double,
    bx: Double,
    bz: Double,
    top: Double,
    bottom: Double,
    ua: Double,
    va: Double,
    ub: Double,
    vb: Double,
  ) {
    buffer.func_181662_b(ax, top, az).func_187315_a(ua, va).func_181675_d()
    buffer.func_181662_b(bx, top, bz).func_187315_a(ub, vb).func_181675_d()
    buffer.func_181662_b(bx, bottom, bz).func_187315_a(ub, vb).func_181675_d()
    buffer.func_181662_b(ax, bottom, az).func_187315_a(ua, va).func_181675_d()
  }
  /**
   * Translucent cylinder at the zone radius, fading from the base to
   * transparent [COLUMN_HEIGHT] above; whitened when charged and during the
   * completion flash.
   */
  private fun drawColumn(
    decal: ZoneDecal,
    time: Double,
  ) {
    val zone = decal.zone
    if (zone.radius <= 0f || decal.columns == null) return
    val charged = decal.uploadedStep >= CHARGE_STEPS
    val flash = flashOf(decal, time)

    val tint = ShrineEffect.SWIFTNESS.tintRgb
    // Example: charged during a full flash gives 0.5 + 0.5 = 1.0, pure white; uncharged without a
    // flash gives 0, the plain tint.
    val whiten = (CHARGED_WHITEN.takeIf { charged } ?: 0.0) + flash * CHARGED_WHITEN
    val r = mix((tint shr 16) and 0xFF, whiten.coerceIn(0.0, 1.0))
    val g = mix((tint shr 8) and 0xFF, whiten.coerceIn(0.0, 1.0))
    val b = mix(tint and 0xFF, whiten.coerceIn(0.0, 1.0))
    // Example: uncharged 0.35 * 255 gives 89; charged 0.45 gives 115, and with a full flash 0.85
    // gives 217.
    val bottomAlpha =
      ((
        (COLUMN_ALPHA_BOTTOM.takeIf { !charged } ?: COLUMN_ALPHA_CHARGED) + flash * FLASH_COLUMN_BOOST
      )
        .coerceIn(0.0, 1.0) * RING_ALPHA)
        .roundToInt()

    val radius = zone.radius.toDouble()
    val y0 = decal.centreTop
    val y1 = y0 + COLUMN_HEIGHT

    val tessellator = Tessellator.func_178181_a()
    val buffer = tessellator.func_178180_c()
    buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f)
    for (k in 0 until COLUMN_SEGMENTS) {
      // Example: 32 segments give 11.25 degrees per facet.
      val a0 = FULL_TURN * k / COLUMN_SEGMENTS
      val a1 = FULL_TURN * (k + 1) / COLUMN_SEGMENTS
      val x0 = decal.rx + cos(a0) * radius
      val z0 = decal.rz + sin(a0) * radius
      val x1 = decal.rx + cos(a1) * radius
      val z1 = decal.rz + sin(a1) * radius
      // Tinted at the base, transparent at the top.
      buffer.func_181662_b(x0, y0, z0).func_181669_b(r, g, b, bottomAlpha).func_181675_d()
      buffer.func_181662_b(x0, y1, z0).func_181669_b(r, g, b, 0).func_181675_d()
      buffer.func_181662_b(x1, y1, z1).func_181669_b(r, g, b, 0).func_181675_d()
      buffer.func_181662_b(x1, y0, z1).func_181669_b(r, g, b, bottomAlpha).func_181675_d()
    }
    tessellator.func_78381_a()
  }

  /**
   * Example: channel 0 mixed 0.5 toward white gives 128; 0.6 gives 153.
   */
  private fun mix(
    channel: Int,
    towardWhite: Double,
  ): Int = (channel + (0xFF - channel) * towardWhite).roundToInt()

  /** Decays from 1 to 0 over [FLASH_TICKS] after full charge, 0 outside the window. */
  private fun flashOf(
    decal: ZoneDecal,
    time: Double,
  ): Double {
    if (decal.flashStart < 0L) return 0.0
    val age = time - decal.flashStart
    // A flash start later than the current time, after the clock runs backwards, shows no flash.
    if (age < 0.0 || age >= FLASH_TICKS) return 0.0
    return 1.0 - age / FLASH_TICKS
  }

  /** Resamples within reach of the tracked centre when moved, stale or re-based. */
  private fun refreshColumns(
    world: World,
    decal: ZoneDecal,
    now: Long,
  ) {
    // Checking now >= columnsAt makes a clock that runs backwards force a resample.
    val fresh =
      decal.columns != null &&
        now - decal.columnsAt < COLUMN_REFRESH_TICKS &&
        now >= decal.columnsAt &&
        decal.columnsX == decal.rx &&
        decal.columnsZ == decal.rz &&
        decal.columnsY == decal.zone.y
    if (fresh) return

    val zone = decal.zone
    val probe = BlockPos.MutableBlockPos()
    // A re-send can carry a different base height, which invalidates every cached top.
    if (decal.columnsY != zone.y || now - decal.cacheAt >= COLUMN_REFRESH_TICKS || now < decal.cacheAt) {
      decal.surfaceCache.clear()
      decal.cacheAt = now
    }

    // Sample every column whose centre lies within reach of the circle.
    val reach = zone.radius + COLUMN_SLACK
    val reachSq = reach * reach
    // Insertion order keeps the columns in scan order.
    val tops = LinkedHashMap<Long, Double>()
    val minBx = floor(decal.rx - reach).toInt()
    val maxBx = floor(decal.rx + reach).toInt()
    outer@ for (bx in minBx..maxBx) {
      val minBz = floor(decal.rz - reach).toInt()
      val maxBz = floor(decal.rz + reach).toInt()
      for (bz in minBz..maxBz) {
        val cdx = bx + 0.5 - decal.rx
        val cdz = bz + 0.5 - decal.rz
        if (cdx * cdx + cdz * cdz > reachSq) continue
        // The cap stops the whole scan; it is sized so that no zone the config allows reaches it.
        if (tops.size >= MAX_COLUMNS) break@outer
        tops[key(bx, bz)] = topAt(decal, world, probe, zone, bx, bz)
      }
    }

    decal.columns =
      tops
        .map { (key, top) ->
          val bx = (key shr 32).toInt()
          // The low 32 bits give z back with its sign and the arithmetic shift gives x, e.g. x =
          // -1, z = -2 packs to 0xFFFFFFFF_FFFFFFFE and unpacks to -1 and -2.
          val bz = key.toInt()
          Column(
            bx,
            bz,
            top + LIFT,
            west = lower(decal, world, probe, zone, top, bx - 1, bz),
            east = lower(decal, world, probe, zone, top, bx + 1, bz),
            north = lower(decal, world, probe, zone, top, bx, bz - 1),
            south = lower(decal, world, probe, zone, top, bx, bz + 1),
          )
        }

    // Floor height of the block under the centre anchors the column's base.
    decal.centreTop = topAt(decal, world, probe, zone, floor(decal.rx).toInt(), floor(decal.rz).toInt())
    decal.columnsAt = now
    decal.columnsX = decal.rx
    decal.columnsZ = decal.rz
    decal.columnsY = zone.y
  }

  /** Snaps to the texel grid, 1/16 of a block. */
  private fun quantise(v: Double): Double = Math.round(v * TEXELS_PER_BLOCK) / TEXELS_PER_BLOCK.toDouble()

  /** Packs a block column into one [Long] key. */
  private fun key(
    x: Int,
    z: Int,
  ): Long = (x.toLong() shl 32) or (z.toLong() and 0xFFFFFFFFL)

  /**
   * Floor-surface height nearest [fallbackY], searching up to
   * [MobSystemConfig.Shrines.zoneSearchHeight] below and above it, nearer
   * cells first and downward before upward.
   */
  private fun surfaceTop(
    world: World,
    probe: BlockPos.MutableBlockPos,
    x: Int,
    fallbackY: Int,
    z: Int,
  ): Double {
    val range = MobSystemConfig.Shrines.zoneSearchHeight
    for (offset in 0..range) {
      // Offset 0 probes the fallback cell once; after that each distance tries below first, so at
      // equal distance a lower floor wins.
      surfaceUnder(world, probe, x, fallbackY - offset, z)?.let { return it }
      if (offset > 0) surfaceUnder(world, probe, x, fallbackY + offset, z)?.let { return it }
    }
    // No surface within the search range.
    return fallbackY.toDouble()
  }

  /**
   * Surface height if [cell] is open and the block below it has a surface,
   * `null` if [cell] itself is solid or nothing is beneath it.
   */
  private fun surfaceUnder(
    world: World,
    probe: BlockPos.MutableBlockPos,
    x: Int,
    cell: Int,
    z: Int,
  ): Double? {
    probe.func_181079_c(x, cell, z)
    val state = world.func_180495_p(probe)
    // An open cell is required, so a buried block never counts as floor; the surface must have air
    // or another non-collidable block above it.
    if (surfaceHeight(world, probe, state) != null) return null
    probe.func_181079_c(x, cell - 1, z)
    // Heights are absolute, e.g. a one-layer snow block in cell 63 with maxY 0.125 gives 63.125.
    return surfaceHeight(world, probe, world.func_180495_p(probe))?.let { cell - 1 + it }
  }

  /**
   * Surface fraction above the block's base for [state], `null` if there is none.
   * A block counts if it is collidable or a snow layer; the height is the top of
   * its bounding box, clamped to the block's own cell.
   */
  private fun surfaceHeight(
    world: World,
    pos: BlockPos,
    state: IBlockState,
  ): Double? {
    val solid = state.func_185890_d(world, pos) != null || state.func_177230_c() is BlockSnow
    if (!solid) return null
    // Clamped so a taller bounding box never reports a surface outside its own cell.
    return state.func_185900_c(world, pos).field_72337_e.coerceIn(0.0, 1.0)
  }

  /** Blocks spanned along one axis by the texture of a zone of [radius], plus one. */
  private fun sideBlocks(radius: Float): Int = ceil(2 * radius.toDouble()).toInt() + 1

  /** The texture step [zone] should show, clamped to the available steps. */
  private fun stepOf(zone: Zone): Int = (zone.charge.coerceIn(0f, 1f) * CHARGE_STEPS).roundToInt()

  /**
   * Writes the charge [step] of a [radius]-block zone into both textures: [flat]
   * gets the translucent fill plus the ring band, [outline] the ring band only
   * on a transparent base for the side strips. A step change repaints in place,
   * a radius change rebuilds the textures.
   */
  private fun paint(
    flat: DynamicTexture,
    outline: DynamicTexture,
    radius: Float,
    step: Int,
  ) {
    val side = sideBlocks(radius)
    val size = side * TEXELS_PER_BLOCK
    val half = side / 2.0
    val charged = step >= CHARGE_STEPS

    // Fill extent in blocks, grows linearly with charge to the full radius.
    val fillRadius = radius * step / CHARGE_STEPS
    val tint = ShrineEffect.SWIFTNESS.tintRgb and RGB_MASK
    val light = lighten(tint)
    val opaque = 0xFF shl ALPHA_SHIFT
    val ringArgb = if (charged) WHITE_ARGB else (opaque or tint)
    val innerArgb = opaque or light
    val fillArgb = ((if (charged) FILL_ALPHA_CHARGED else FILL_ALPHA) shl ALPHA_SHIFT) or tint

    // The band's inner edge is one texel wide.
    val bandInner = radius - RING_WIDTH
    val edgeInner = bandInner + 1.0 / TEXELS_PER_BLOCK

    val flatData = flat.func_110565_c()
    val outlineData = outline.func_110565_c()
    for (z in 0 until size) {
      // Texel centres measured from the texture centre, in blocks.
      val dz = (z + 0.5) / TEXELS_PER_BLOCK - half
      for (x in 0 until size) {
        val dx = (x + 0.5) / TEXELS_PER_BLOCK - half
        val d = sqrt(dx * dx + dz * dz)
        val ring =
          when {
            d > radius || d < bandInner -> 0
            d < edgeInner -> innerArgb
            else -> ringArgb
          }
        val index = z * size + x
        outlineData[index] = ring
        flatData[index] =
          when {
            // The ring takes priority, so the fill never covers the band.
            ring != 0 -> ring
            d < fillRadius -> fillArgb
            else -> 0
          }
      }
    }

    // Both textures are uploaded only after painting, so they always show the same step.
    upload(flat)
    upload(outline)
  }

  /** Pushes pixel data to the GPU, nearest filtering so the drawn pixels stay crisp, edges clamped. */
  private fun upload(texture: DynamicTexture) {
    // Texture parameters apply to the bound texture, hence the bind after the upload; this leaves
    // the texture bound.
    texture.func_110564_a()
    GlStateManager.func_179144_i(texture.func_110552_b())
    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST)
    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST)
    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE)
    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE)
  }

  /** [rgb] mixed [INNER_EDGE_WHITEN] toward white, the ring's inner-edge colour. */
  private fun lighten(rgb: Int): Int {
    // Example: a channel of 0 becomes 153.
    val r = mix((rgb shr 16) and 0xFF, INNER_EDGE_WHITEN)
    val g = mix((rgb shr 8) and 0xFF, INNER_EDGE_WHITEN)
    val b = mix(rgb and 0xFF, INNER_EDGE_WHITEN)
    return (r shl 16) or (g shl 8) or b
  }

  /** Drops (and releases) every entry. */
  private fun releaseAll() {
    entries.values.forEach { it.release() }
    entries.clear()
  }

  /** Drops everything tied to a world the renderer no longer draws. */
  private fun syncWorld(world: World) {
    // Identity, not equality: any new world instance drops every decal.
    if (world !== entriesWorld) {
      releaseAll()
      entriesWorld = world
    }
  }

  /** Surface height at a column, from the shared cache or probed. */
  private fun topAt(
    decal: ZoneDecal,
    world: World,
    probe: BlockPos.MutableBlockPos,
    zone: Zone,
    x: Int,
    z: Int,
  ): Double {
    val cacheKey = key(x, z)
    return decal.surfaceCache.getOrPut(cacheKey) { surfaceTop(world, probe, x, zone.y, z) }
  }

  /**
   * The neighbour's top if it sits below [self] by more than [STEP_EPSILON]
   * (a drop), else `NaN`.
   */
  private fun lower(
    decal: ZoneDecal,
    world: World,
    probe: BlockPos.MutableBlockPos,
    zone: Zone,
    self: Double,
    x: Int,
    z: Int,
  ): Double {
    val other = topAt(decal, world, probe, zone, x, z)
    // Example: self 65.0 and neighbour 64.5 give 64.5; an equal or higher neighbour gives NaN, and
    // a higher one draws the strip from its own column instead.
    return if (self - other > STEP_EPSILON) other else Double.NaN
  }
}
