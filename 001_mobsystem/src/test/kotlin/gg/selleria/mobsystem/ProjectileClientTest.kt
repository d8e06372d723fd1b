/*
 * Checks EntityCustomProjectile on both worlds of one client host. On the client world it moves by
 * its motion and turns to face it, and its renderer draws a model at the given camera offset. On
 * the server world it lives only while its serverTick hook returns true.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.entity.EntityCustomProjectile
import net.minecraft.client.renderer.Tessellator
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ProjectileClientTest {
    private val worlds = TestHost.client().worlds

    @Test
    fun `client projectile moves by its motion and faces it`() {
        val proj = EntityCustomProjectile(worlds.mc.field_71441_e)
        proj.func_70107_b(0.5, 70.0, 0.5)
        proj.field_70159_w = 0.3; proj.field_70181_x = -0.4; proj.field_70179_y = 0.4
        worlds.mc.field_71441_e.func_72838_d(proj)
        // Two client ticks move it twice. x is 0.5 plus 2 times 0.3, giving 1.1; y is 70 minus
        // 0.8, giving 69.2; z is 0.5 plus 0.8, giving 1.3. So motion is neither damped nor pulled
        // by gravity here.
        repeat(2) { worlds.mc.func_71407_l() }
        assertEquals(1.1, proj.field_70165_t, 1e-9)
        assertEquals(69.2, proj.field_70163_u, 1e-9)
        assertEquals(1.3, proj.field_70161_v, 1e-9)
        // Yaw is atan2 of x over z motion, in degrees.
        assertEquals(Math.toDegrees(Math.atan2(0.3, 0.4)).toFloat(), proj.field_70177_z, 1e-4f)
        // Pitch uses the vertical motion against the horizontal speed 0.5, the square root of 0.3
        // squared plus 0.4 squared.
        assertEquals(Math.toDegrees(Math.atan2(-0.4, 0.5)).toFloat(), proj.field_70125_A, 1e-4f)
    }

    @Test
    fun `a projectile with a model is drawn at its offset from the camera`() {
        val proj = EntityCustomProjectile(worlds.mc.field_71441_e)
        proj.activeModelId = "dark_imp"
        val draws = Tessellator.func_178181_a().draws
        // Cleared so that single() sees only this render call.
        draws.clear()
        worlds.mc.func_175598_ae().func_188391_a(proj, 2.0, 1.0, -3.0, 0f, 0f, false)
        val m = draws.single().modelView
        // Entries 12 to 14 of the model-view matrix hold its translation, which must equal the
        // offsets 2, 1 and -3.
        assertEquals(listOf(2f, 1f, -3f), listOf(m[12], m[13], m[14]))
    }

    @Test
    fun `server projectile lives while its tick hook says so`() {
        val proj = EntityCustomProjectile(worlds.overworld)
        proj.func_70107_b(0.5, 70.0, 0.5)
        proj.field_70179_y = -1.0
        var alive = true
        // The hook reads alive each tick, so setting it to false later ends the projectile.
        proj.serverTick = { alive }
        worlds.overworld.func_72838_d(proj)
        worlds.tick()
        // Motion only along -z gives a yaw of 180 degrees in magnitude.
        assertEquals(180f, Math.abs(proj.field_70177_z))
        // With no vertical motion, y stays at 70 over the tick.
        assertEquals(70.0, proj.field_70163_u)
        alive = false
        worlds.tick()
        // One tick after the hook turns false, the projectile is dead.
        assertTrue(proj.field_70128_L)
    }
}
