/*
 * Renders spawned custom mobs on the client and checks the draws, the bound textures and the
 * animation clip the geo controller ends on. Each test spawns a mob on the server and works with
 * its client copy, sending animation packets to the client handler. It renders before reading the
 * controller, because rendering moves the controller to the clip the render state picks. Ticks and
 * the copy's age are advanced so once-clips can finish. One test adds a temporary resource pack
 * through the thread's context class loader to get a model with two texture slots.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.TestServerTools
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.client.ClientTestTools.controller
import gg.selleria.mobsystem.client.ClientTestTools.render
import gg.selleria.mobsystem.client.ClientTestTools.send
import gg.selleria.mobsystem.client.ClientTestTools.spawn
import gg.selleria.mobsystem.client.ClientTestTools.w
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.PlayAnimationPacket
import gg.selleria.mobsystem.packet.SetActiveModelPacket
import gg.selleria.mobsystem.packet.SetDefaultAnimationPacket
import gg.selleria.mobsystem.shared.AnimLoop
import gg.selleria.mobsystem.shared.DefaultTrack
import java.net.URLClassLoader
import java.nio.file.Files
import net.minecraft.entity.Entity
import net.minecraft.util.DamageSource
import net.minecraft.util.ResourceLocation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.opengl.GL11
import software.bernie.geckolib3.core.AnimationState

/** J26: custom mobs drawn from their geo model and texture slots with the clip the render state picks. */
class MobRenderTest {
    /**
     * A floor at y 63 over x and z from -4 to 4 gives the mobs somewhere to stand at the small
     * offsets the tests pass to spawn.
     */
    init { TestHost.floor(w.overworld, 63, -4, 4, -4, 4) }

    private fun clip(e: Entity) = render(e).let { controller(e).currentAnimation?.animationName }
    /**
     * A blank model id leaves the active model in charge; remove takes the entry at that priority
     * off the queue instead of adding one.
     */
    private fun play(e: Entity, state: String, loop: AnimLoop, prio: Int, remove: Boolean = false) =
        send(PlayAnimationPacket(e.func_145782_y(), "", state, loop, prio, 1.0, 0.0, 0.0, false, remove))
    /**
     * Twelve ticks is long enough, in these tests, for the spawn clip to give way to idle.
     */
    private fun settle() = repeat(12) { w.tick() }

    @Test
    fun `a spawned mob is drawn from its geo model with spawn, idle, walk and death clips`() {
        val (mob, copy) = spawn("Dark_Imp")
        val binds = w.mc.func_110434_K().binds
        binds.clear()
        val d = render(copy)
        assertEquals(24, d.single().vertices.size, "the placeholder geo's one cube, six quads")
        assertEquals(ResourceLocation("borealis_expedition", "textures/entity/dark_imp.png"), binds.single())
        assertEquals("spawn", controller(copy).currentAnimation?.animationName, "the server's spawn clip")
        settle()
        assertEquals("idle", clip(copy))
        // Moving one of the copy's position fields half a block from the other makes the copy look
        // as if it is moving, which picks the walk clip.
        copy.field_70169_q = copy.field_70165_t - 0.5
        assertEquals("walk", clip(copy))
        assertEquals(0.5, controller(copy).animationSpeed, "walk runs at the mob's synced move-speed ratio")
        mob.func_70097_a(DamageSource.field_76377_j, 1e6f)
        w.tick()
        assertEquals("death", clip(copy))
        assertEquals(1, render(copy).size, "the corpse is drawn while its death clip plays")
    }

    @Test
    fun `the top queued priority plays, a finished once-clip gives way, a none track plays nothing`() {
        val (_, copy) = spawn("Dark_Imp", 2.5)
        settle()
        play(copy, "walk", AnimLoop.LOOP, 1)
        // Priority 3 outranks the looping walk at 1, so the once-clip plays first.
        play(copy, "spawn", AnimLoop.ONCE, 3)
        assertEquals("spawn", clip(copy))
        // Aging the copy by 20 ticks lets the once-clip finish; on the next render it gives way to
        // the walk that is still queued.
        copy.field_70173_aa += 20
        render(copy)
        assertEquals("walk", clip(copy))
        play(copy, "", AnimLoop.LOOP, 1, remove = true)
        assertEquals("idle", clip(copy))
        // Setting the idle default to none stops the controller instead of playing a clip.
        send(SetDefaultAnimationPacket(copy.func_145782_y(), "", DefaultTrack.IDLE, "none", 0.0, 0.0))
        render(copy)
        assertEquals(AnimationState.Stopped, controller(copy).animationState)
    }

    @Test
    fun `a dead mob plays death over an entry queued before it and holds one sent after it`() {
        val (mob, copy) = spawn("Dark_Imp", 1.5)
        settle()
        play(copy, "walk", AnimLoop.LOOP, 2)
        assertEquals("walk", clip(copy))
        mob.func_70097_a(DamageSource.field_76377_j, 1e6f)
        w.tick()
        assertEquals("death", clip(copy))
        w.tick()
        // An entry sent after death plays over death; 40 ticks later the once-clip is still spawn
        // and keeps running on its last frame instead of going back to death.
        play(copy, "spawn", AnimLoop.ONCE, 4)
        assertEquals("spawn", clip(copy))
        copy.field_70173_aa += 40
        render(copy)
        assertEquals("spawn", clip(copy))
        assertEquals(AnimationState.Running, controller(copy).animationState, "held on its last frame")
    }

    @Test
    fun `a model with texture slots draws each slot's geometry with its own texture`() {
        val dir = Files.createTempDirectory("te-pack")
        val cube = """{"origin":[0,0,0],"size":[4,4,4],"uv":[0,0]}"""
        fun put(path: String, text: String) =
            dir.resolve("assets/borealis_expedition/$path").apply { parent.toFile().mkdirs() }.toFile().writeText(text)
        // The textures file lists two slots, body and glow; each slot index gets its own geo file
        // with slot + 1 cubes, so slot 0 draws 24 vertices and slot 1 draws 48.
        put("textures/entity/hell_hound.textures.json", """{"body":{},"glow":{}}""")
        for (slot in 0..1) put("geo/hell_hound_$slot.geo.json", """{"format_version":"1.12.0","minecraft:geometry":[{"description":
            {"identifier":"geometry.s$slot","texture_width":16,"texture_height":16},"bones":[{"name":"b","pivot":[0,0,0],"cubes":
            [${List(slot + 1) { cube }.joinToString(",")}]}]}]}""")
        val thread = Thread.currentThread()
        val old = thread.contextClassLoader
        // The pack directory is reached through a class loader whose parent is the old one, and
        // resources are reloaded so the model and its textures are found; the finally block puts
        // back the old loader so later tests do not see the pack.
        thread.contextClassLoader = URLClassLoader(arrayOf(dir.toUri().toURL()), old)
        try {
            w.mc.func_110436_a()
            val (_, copy) = spawn("Hellhound", -2.5)
            val binds = w.mc.func_110434_K().binds
            binds.clear()
            assertEquals(listOf(24, 48), render(copy).map { it.vertices.size })
            // Slot textures are named by index, hell_hound_0 and hell_hound_1, and are bound in
            // slot order.
            assertEquals(listOf(0, 1).map { ResourceLocation("borealis_expedition", "textures/entity/hell_hound_$it.png") }, binds)
            assertTrue(controller(copy, 1).currentAnimation != null, "each slot animates under its own id")
        } finally {
            thread.contextClassLoader = old
        }
    }

    @Test
    fun `a model that is not loaded draws nothing, leaves the matrix stack as it was and is logged once`() {
        val (_, copy) = spawn("Dark_Imp", -1.5)
        send(SetActiveModelPacket(copy.func_145782_y(), "no_such_model", false, false))
        assertEquals("no_such_model", RenderStateStore.snapshot(copy)!!.activeModelId)
        GL11.glMatrixMode(GL11.GL_MODELVIEW)
        val depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH)
        // Two renders give no draws and one log line, so the missing model is reported once per
        // id; the depth check after them shows nothing was left pushed.
        val log = TestServerTools.logged(MobSystemMod.LOG.name) { repeat(2) { assertTrue(render(copy).isEmpty()) } }
        assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH))
        assertEquals(1, log.count { "missing model 'no_such_model'" in it }, log.toString())
    }
}
