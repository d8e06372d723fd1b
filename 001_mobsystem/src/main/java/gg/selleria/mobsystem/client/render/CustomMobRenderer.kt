package gg.selleria.mobsystem.client.render

import net.minecraft.client.renderer.GlStateManager

/** Model ids already reported by [withGlStackDiagnostic]; each is logged once. */
private val glLeakLogged = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

/**
 * Runs [render] and compares the modelview, projection and texture stack
 * depths and the GL error flag before and after it. On any drift, logs one
 * warning per model id from [idProvider], then pops leaked texture and
 * modelview entries.
 */
fun withGlStackDiagnostic(idProvider: () -> String, render: () -> Unit) {
    // Clear a pending GL error flag so only the render's error is reported.
    org.lwjgl.opengl.GL11.glGetError()
    org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_MODELVIEW)
    val mvD0 = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_MODELVIEW_STACK_DEPTH)
    org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_PROJECTION)
    val pjD0 = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_PROJECTION_STACK_DEPTH)
    org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_TEXTURE)
    val txD0 = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_TEXTURE_STACK_DEPTH)
    // render runs with modelview as the active matrix mode.
    org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_MODELVIEW)
    try {
        render()
    } finally {
        // The error flag is read before any other GL call here.
        val err = org.lwjgl.opengl.GL11.glGetError()
        org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_MODELVIEW)
        val mvD1 = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_MODELVIEW_STACK_DEPTH)
        org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_PROJECTION)
        val pjD1 = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_PROJECTION_STACK_DEPTH)
        org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_TEXTURE)
        // Texture mode stays active after this query, so the texture unwinding below pops the
        // texture stack.
        val txD1 = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_TEXTURE_STACK_DEPTH)
        if (err != 0 || mvD1 != mvD0 || pjD1 != pjD0 || txD1 != txD0) {
            // idProvider runs only when drift or an error is found, so frames without drift never
            // build the id.
            val id = idProvider()
            if (glLeakLogged.add(id)) {
                gg.selleria.mobsystem.MobSystemMod.LOG.warn(
                    "[render] model '{}' GL drift — modelview {}->{} proj {}->{} texture {}->{} glError={} (1283=GL_STACK_OVERFLOW). Contained; investigate this model's render.",
                    id, mvD0, mvD1, pjD0, pjD1, txD0, txD1, err,
                )
            }
        }
        // Unwind leaked texture and modelview pushes back to entry depth,
        // leaving modelview as the active matrix mode.
        for (i in txD1 downTo txD0 + 1) GlStateManager.func_179121_F()
        // Depth below entry gives an empty range and nothing is pushed back. Projection drift is
        // only logged, never popped.
        org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_MODELVIEW)
        for (i in mvD1 downTo mvD0 + 1) GlStateManager.func_179121_F()
    }
}
