// Stand-in for LWJGL 2 (org.lwjgl.opengl.GL12): constants only.
package org.lwjgl.opengl;

public final class GL12 {
    private GL12() {}

    public static final int GL_CLAMP_TO_EDGE = 33071, GL_RESCALE_NORMAL = 32826;
}
