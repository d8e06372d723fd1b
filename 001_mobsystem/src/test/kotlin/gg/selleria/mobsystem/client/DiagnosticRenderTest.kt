/*
 * Renders a mob whose animation predicate pushes a matrix without popping it, and checks that the
 * diagnostic renderer restores the modelview stack depth and logs the drift only once for that
 * model. The companion sets a system property before any test instance exists, so the run takes
 * the development-environment path.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.TestServerTools
import gg.selleria.mobsystem.client.ClientTestTools.render
import gg.selleria.mobsystem.client.ClientTestTools.spawn
import gg.selleria.mobsystem.client.ClientTestTools.w
import gg.selleria.mobsystem.client.render.DiagnosticZombieRenderer
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.entity.Entity
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.opengl.GL11
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.PlayState
import software.bernie.geckolib3.core.controller.AnimationController

/** J26 in a development environment: the diagnostic renderers report a model that leaves the matrix stack unbalanced. */
class DiagnosticRenderTest {
    companion object {
        init { System.setProperty("fml.deobfuscatedEnvironment", "true") }
    }

    @Test
    fun `a model whose render leaves a matrix pushed is logged once by id and its stack unwound`() {
        val (_, copy) = spawn("Dark_Imp")
        assertTrue(w.mc.func_175598_ae().func_78713_a<Entity>(copy) is DiagnosticZombieRenderer)
        // The model's animation code pushes a matrix and never pops it.
        val data = (copy as IAnimatable).factory.getOrCreateAnimationData(copy.func_110124_au().hashCode() * 31)
        // The predicate runs during each render, so every frame leaves one extra matrix unless the
        // renderer unwinds it.
        data.addAnimationController(AnimationController(copy, "main", 0f) { GlStateManager.func_179094_E(); PlayState.STOP })
        GL11.glMatrixMode(GL11.GL_MODELVIEW)
        val depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH)
        // Each of the two renders still gives one draw; the second render shows the drift message
        // is not repeated.
        val log = TestServerTools.logged(MobSystemMod.LOG.name) { repeat(2) { assertEquals(1, render(copy).size) } }
        assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH))
        val drift = log.filter { "GL drift" in it }
        assertEquals(1, drift.size, log.toString())
        // The message names the lowercased model id and the depth before and after, for example
        // 2->3 when rendering starts at depth 2.
        assertTrue("model 'dark_imp'" in drift[0] && "modelview $depth->${depth + 1}" in drift[0], drift[0])
    }
}
