/*
 * Writes one GeckoLib cube's quads into a BufferBuilder after applying the cube's pivot rotation
 * to the shared IGeoRenderer matrix stack. renderCube transforms every vertex by the stack's model
 * matrix and every normal by its normal matrix. It remaps UVs into an atlas sprite when the
 * renderer asks for one. Cubes mirrored an odd number of times get manual back-face culling. For
 * those, the current GL modelview matrix is read into a shared buffer, and facesEye uses it
 * through toEye to drop quads that point away from the eye.
 */
package gg.selleria.mobsystem.client.render

import java.nio.FloatBuffer

import javax.vecmath.Matrix4f
import javax.vecmath.Vector3f
import javax.vecmath.Vector4f

import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.client.renderer.GlStateManager

import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11

import software.bernie.geckolib3.geo.render.built.GeoCube
import software.bernie.geckolib3.geo.render.built.GeoQuad
import software.bernie.geckolib3.renderers.geo.IGeoRenderer

object GeoCubeEmitter {

    /**
     * Shared by every call; it is refilled only for inside-out cubes, and toEye reads it only in
     * that case.
     */
    private val modelView: FloatBuffer = BufferUtils.createFloatBuffer(16)

    /**
     * True when an odd number of size axes is negative, since two mirrorings cancel: size (-1, 2,
     * 3) gives true and (-1, -2, 3) gives false.
     */
    fun isInsideOut(cube: GeoCube): Boolean {
        val x = cube.size.x < 0f
        val y = cube.size.y < 0f
        val z = cube.size.z < 0f
        return (if (x) 1 else 0) xor
               (if (y) 1 else 0) xor
               (if (z) 1 else 0) != 0
    }

    fun renderCube(
        renderer: IGeoRenderer<*>,
        builder: BufferBuilder,
        cube: GeoCube,
        lightX: Int,
        lightY: Int,
        red: Float,
        green: Float,
        blue: Float,
        alpha: Float,
    ) {
        val stack = IGeoRenderer.MATRIX_STACK
        // Rotates about the cube's pivot; nothing in this method restores the stack afterwards.
        stack.moveToPivot(cube)
        stack.rotate(cube)
        stack.moveBackFromPivot(cube)
        val cull = isInsideOut(cube)
        if (cull) {
            modelView.clear()
            GlStateManager.func_179111_a(GL11.GL_MODELVIEW_MATRIX, modelView)
        }
        val model = stack.modelMatrix
        val useAtlas = renderer.useAtlasTexture()
        val sprite = if (useAtlas) renderer.atlasSprite else null
        for (quad in cube.quads) {
            if (quad == null) continue
            // Only inside-out cubes are culled; other cubes emit every non-null quad.
            if (cull && !facesEye(quad, model)) continue
            val normal = Vector3f(
                quad.normal.func_177958_n().toFloat(),
                quad.normal.func_177956_o().toFloat(),
                quad.normal.func_177952_p().toFloat()
            )
            stack.normalMatrix.transform(normal)
            // On a flat cube, a normal component is forced non-negative when either of the other
            // two sizes is zero. For example, a y size of 0 turns a transformed x of -0.5 into
            // 0.5.
            if ((cube.size.y == 0f || cube.size.z == 0f) && normal.x < 0f) normal.x *= -1f
            if ((cube.size.x == 0f || cube.size.z == 0f) && normal.y < 0f) normal.y *= -1f
            if ((cube.size.x == 0f || cube.size.y == 0f) && normal.z < 0f) normal.z *= -1f
            for (vertex in quad.vertices) {
                val v = Vector4f(vertex.position.x, vertex.position.y, vertex.position.z, 1f)
                model.transform(v)
                var u = vertex.textureU
                var t = vertex.textureV
                // Atlas UVs are scaled by 16 before the sprite lookup, so a source coordinate of
                // 0.5 is passed as 8.
                if (useAtlas && sprite != null) {
                    u = sprite.func_94214_a((vertex.textureU * 16f).toDouble())
                    t = sprite.func_94207_b((vertex.textureV * 16f).toDouble())
                }
                // The light pair is passed as lightY, then lightX.
                builder.func_181662_b(v.x.toDouble(), v.y.toDouble(), v.z.toDouble())
                    .func_187315_a(u.toDouble(), t.toDouble())
                    .func_187314_a(lightY, lightX)
                    .func_181666_a(red, green, blue, alpha)
                    .func_181663_c(normal.x, normal.y, normal.z)
                    .func_181675_d()
            }
        }
    }

    private fun facesEye(quad: GeoQuad, model: Matrix4f): Boolean {
        // Quads with fewer than three vertices give no plane to test, so they are kept.
        if (quad.vertices.size < 3) return true
        val e0 = toEye(quad, 0, model)
        val e1 = toEye(quad, 1, model)
        val e2 = toEye(quad, 2, model)
        // Two edges from vertex 0; their cross product is the face normal in eye space.
        val ax = e1[0] - e0[0]; val ay = e1[1] - e0[1]; val az = e1[2] - e0[2]
        val bx = e2[0] - e0[0]; val by = e2[1] - e0[1]; val bz = e2[2] - e0[2]
        val nx = ay * bz - az * by
        val ny = az * bx - ax * bz
        val nz = ax * by - ay * bx
        // The eye sits at the origin, so a negative dot product of the normal with the vertex
        // position means the face points toward the viewer.
        return nx * e0[0] + ny * e0[1] + nz * e0[2] < 0f
    }

    private fun toEye(quad: GeoQuad, index: Int, model: Matrix4f): FloatArray {
        val p = quad.vertices[index].position
        val v = Vector4f(p.x, p.y, p.z, 1f)
        model.transform(v)
        val m = modelView
        // Multiplies by the column-major GL matrix, with translation in slots 12 to 14, and drops
        // w.
        return floatArrayOf(
            m.get(0) * v.x + m.get(4) * v.y + m.get(8) * v.z + m.get(12) * v.w,
            m.get(1) * v.x + m.get(5) * v.y + m.get(9) * v.z + m.get(13) * v.w,
            m.get(2) * v.x + m.get(6) * v.y + m.get(10) * v.z + m.get(14) * v.w,
        )
    }
}
