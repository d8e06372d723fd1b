// Stand-in for LWJGL 2 (org.lwjgl.opengl.GL11): no LWJGL jar (its natives need a display and exist for x86 only).
// This class is the "renderer": a plain GL context in memory (matrix stacks per mode, enabled caps, colour, depth mask,
// blend/alpha/depth functions, bound texture and its parameters, the error flag). GlStateManager calls through it,
// so glGet*/glIsEnabled report what GlStateManager set. No pixels are drawn. reset() gives a fresh context.
package org.lwjgl.opengl;

import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Accepts any enum or value silently, where real GL sets GL_INVALID_ENUM or GL_INVALID_VALUE for
 * an invalid one and ignores the call.
 */
public final class GL11 {
    private GL11() {}

    public static final int GL_NO_ERROR = 0, GL_STACK_OVERFLOW = 1283, GL_STACK_UNDERFLOW = 1284,
        GL_POINTS = 0, GL_LINES = 1, GL_LINE_LOOP = 2, GL_LINE_STRIP = 3, GL_TRIANGLES = 4, GL_TRIANGLE_STRIP = 5,
        GL_TRIANGLE_FAN = 6, GL_QUADS = 7, GL_QUAD_STRIP = 8, GL_POLYGON = 9,
        GL_NEVER = 512, GL_LESS = 513, GL_EQUAL = 514, GL_LEQUAL = 515, GL_GREATER = 516, GL_NOTEQUAL = 517,
        GL_GEQUAL = 518, GL_ALWAYS = 519,
        GL_ZERO = 0, GL_ONE = 1, GL_SRC_COLOR = 768, GL_ONE_MINUS_SRC_COLOR = 769, GL_SRC_ALPHA = 770,
        GL_ONE_MINUS_SRC_ALPHA = 771, GL_DST_ALPHA = 772, GL_ONE_MINUS_DST_ALPHA = 773, GL_DST_COLOR = 774,
        GL_ONE_MINUS_DST_COLOR = 775,
        GL_FRONT = 1028, GL_BACK = 1029, GL_FRONT_AND_BACK = 1032,
        GL_CULL_FACE = 2884, GL_LIGHTING = 2896, GL_COLOR_MATERIAL = 2903, GL_DEPTH_TEST = 2929, GL_ALPHA_TEST = 3008,
        GL_BLEND = 3042, GL_TEXTURE_2D = 3553, GL_NORMALIZE = 2977, GL_FOG = 2912, GL_LIGHT0 = 16384, GL_LIGHT1 = 16385,
        GL_POLYGON_OFFSET_FILL = 32823, GL_LINE_SMOOTH = 2848,
        GL_FLAT = 7424, GL_SMOOTH = 7425,
        GL_MODELVIEW = 5888, GL_PROJECTION = 5889, GL_TEXTURE = 5890, GL_MATRIX_MODE = 2976,
        GL_MODELVIEW_STACK_DEPTH = 2979, GL_PROJECTION_STACK_DEPTH = 2980, GL_TEXTURE_STACK_DEPTH = 2981,
        GL_MODELVIEW_MATRIX = 2982, GL_PROJECTION_MATRIX = 2983, GL_TEXTURE_MATRIX = 2984,
        GL_CURRENT_COLOR = 2816, GL_CURRENT_NORMAL = 2818, GL_LINE_WIDTH = 2849, GL_CULL_FACE_MODE = 2885,
        GL_SHADE_MODEL = 2900, GL_DEPTH_WRITEMASK = 2930, GL_DEPTH_FUNC = 2932, GL_ALPHA_TEST_FUNC = 3009,
        GL_ALPHA_TEST_REF = 3010, GL_BLEND_DST = 3040, GL_BLEND_SRC = 3041, GL_TEXTURE_BINDING_2D = 32873,
        GL_TEXTURE_MAG_FILTER = 10240, GL_TEXTURE_MIN_FILTER = 10241, GL_TEXTURE_WRAP_S = 10242,
        GL_TEXTURE_WRAP_T = 10243, GL_NEAREST = 9728, GL_LINEAR = 9729, GL_CLAMP = 10496, GL_REPEAT = 10497, GL_DITHER = 3024;

    private static final Map<Integer, ArrayDeque<float[]>> stacks = new HashMap<>();
    private static final Set<Integer> enabled = new HashSet<>();
    private static final Map<Integer, Map<Integer, Integer>> texParams = new HashMap<>();
    private static final float[] color = new float[4], normal = new float[3];
    private static int mode, error, boundTexture, nextTexture, depthFunc, alphaFunc, blendSrc, blendDst, cullFace, shadeModel;
    private static float alphaRef, lineWidth, offsetFactor, offsetUnits;
    private static boolean depthMask;

    static { reset(); }

    /** Stand-in helper: a fresh context (identity matrices at depth 1, default state). */
    public static void reset() {
        for (int m : new int[]{GL_MODELVIEW, GL_PROJECTION, GL_TEXTURE}) {
            ArrayDeque<float[]> s = new ArrayDeque<>();
            s.push(identity());
            stacks.put(m, s);
        }
        enabled.clear();
        enabled.add(GL_DITHER);
        texParams.clear();
        java.util.Arrays.fill(color, 1f);
        normal[0] = normal[1] = 0f; normal[2] = 1f;
        mode = GL_MODELVIEW; error = 0; boundTexture = 0; depthFunc = GL_LESS; alphaFunc = GL_ALWAYS;
        blendSrc = GL_ONE; blendDst = GL_ZERO; cullFace = GL_BACK; shadeModel = GL_SMOOTH;
        alphaRef = 0f; lineWidth = 1f; offsetFactor = offsetUnits = 0f; depthMask = true;
    }

    private static float[] identity() { float[] m = new float[16]; m[0] = m[5] = m[10] = m[15] = 1f; return m; }

    /**
     * Depth limits are fixed here, where real drivers report their own maxima and the spec only
     * requires at least 32 modelview and 2 projection or texture entries.
     */
    private static int limit(int m) { return m == GL_MODELVIEW ? 32 : 4; }

    private static ArrayDeque<float[]> stack() { return stacks.get(mode); }

    /**
     * One flag that the latest error overwrites, where real GL keeps the first error until it is
     * read.
     */
    public static int glGetError() { int e = error; error = 0; return e; }

    public static void glMatrixMode(int m) { if (stacks.containsKey(m)) mode = m; }

    public static void glPushMatrix() {
        if (stack().size() >= limit(mode)) { error = GL_STACK_OVERFLOW; return; }
        stack().push(stack().peek().clone());
    }

    public static void glPopMatrix() {
        if (stack().size() <= 1) { error = GL_STACK_UNDERFLOW; return; }
        stack().pop();
    }

    /** Current matrix = current * m (both column-major). */
    private static void mult(float[] m) {
        float[] c = stack().peek(), r = new float[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++) {
                float s = 0f;
                for (int k = 0; k < 4; k++) s += c[k * 4 + row] * m[col * 4 + k];
                r[col * 4 + row] = s;
            }
        System.arraycopy(r, 0, c, 0, 16);
    }

    public static void glTranslatef(float x, float y, float z) { glTranslated(x, y, z); }

    public static void glTranslated(double x, double y, double z) {
        float[] m = identity();
        m[12] = (float) x; m[13] = (float) y; m[14] = (float) z;
        mult(m);
    }

    public static void glScalef(float x, float y, float z) { glScaled(x, y, z); }

    public static void glScaled(double x, double y, double z) {
        float[] m = identity();
        m[0] = (float) x; m[5] = (float) y; m[10] = (float) z;
        mult(m);
    }

    public static void glRotatef(float angle, float x, float y, float z) {
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        if (len == 0f) return;
        x /= len; y /= len; z /= len;
        float a = (float) Math.toRadians(angle), c = (float) Math.cos(a), s = (float) Math.sin(a), t = 1f - c;
        float[] m = identity();
        m[0] = x * x * t + c;     m[4] = x * y * t - z * s; m[8] = x * z * t + y * s;
        m[1] = y * x * t + z * s; m[5] = y * y * t + c;     m[9] = y * z * t - x * s;
        m[2] = x * z * t - y * s; m[6] = y * z * t + x * s; m[10] = z * z * t + c;
        mult(m);
    }

    public static void glGetFloat(int pname, FloatBuffer out) {
        float[] v = switch (pname) {
            case GL_MODELVIEW_MATRIX -> stacks.get(GL_MODELVIEW).peek();
            case GL_PROJECTION_MATRIX -> stacks.get(GL_PROJECTION).peek();
            case GL_TEXTURE_MATRIX -> stacks.get(GL_TEXTURE).peek();
            case GL_CURRENT_COLOR -> color;
            case GL_CURRENT_NORMAL -> normal;
            case GL_LINE_WIDTH -> new float[]{lineWidth};
            case GL_ALPHA_TEST_REF -> new float[]{alphaRef};
            // Unlisted pnames give 0, even those glGetInteger answers, where real GL converts any
            // state to float.
            default -> new float[1];
        };
        // Copies only what fits before the limit, where LWJGL 2 throws when fewer than 16 floats
        // remain.
        for (int i = 0; i < v.length && out.position() + i < out.limit(); i++) out.put(out.position() + i, v[i]);
    }

    public static int glGetInteger(int pname) {
        return switch (pname) {
            case GL_MODELVIEW_STACK_DEPTH -> stacks.get(GL_MODELVIEW).size();
            case GL_PROJECTION_STACK_DEPTH -> stacks.get(GL_PROJECTION).size();
            case GL_TEXTURE_STACK_DEPTH -> stacks.get(GL_TEXTURE).size();
            case GL_MATRIX_MODE -> mode;
            case GL_TEXTURE_BINDING_2D -> boundTexture;
            case GL_DEPTH_FUNC -> depthFunc;
            case GL_ALPHA_TEST_FUNC -> alphaFunc;
            case GL_BLEND_SRC -> blendSrc;
            case GL_BLEND_DST -> blendDst;
            case GL_CULL_FACE_MODE -> cullFace;
            case GL_SHADE_MODEL -> shadeModel;
            case GL_DEPTH_WRITEMASK -> depthMask ? 1 : 0;
            default -> glIsEnabled(pname) ? 1 : 0;
        };
    }

    public static boolean glGetBoolean(int pname) { return glGetInteger(pname) != 0; }

    public static boolean glIsEnabled(int cap) { return enabled.contains(cap); }

    public static void glEnable(int cap) { enabled.add(cap); }

    public static void glDisable(int cap) { enabled.remove(cap); }

    public static void glColor4f(float r, float g, float b, float a) { color[0] = r; color[1] = g; color[2] = b; color[3] = a; }

    public static void glNormal3f(float x, float y, float z) { normal[0] = x; normal[1] = y; normal[2] = z; }

    public static void glDepthMask(boolean flag) { depthMask = flag; }

    public static void glDepthFunc(int func) { depthFunc = func; }

    public static void glAlphaFunc(int func, float ref) { alphaFunc = func; alphaRef = ref; }

    public static void glBlendFunc(int src, int dst) { blendSrc = src; blendDst = dst; }

    public static void glCullFace(int m) { cullFace = m; }

    public static void glShadeModel(int m) { shadeModel = m; }

    public static void glLineWidth(float w) { lineWidth = w; }

    public static void glPolygonOffset(float factor, float units) { offsetFactor = factor; offsetUnits = units; }

    public static int glGenTextures() { return ++nextTexture; }

    public static void glDeleteTextures(int id) { texParams.remove(id); if (boundTexture == id) boundTexture = 0; }

    /**
     * The target is ignored, so one binding serves every texture target instead of one per target.
     */
    public static void glBindTexture(int target, int id) { boundTexture = id; }

    public static void glTexParameteri(int target, int pname, int value) {
        texParams.computeIfAbsent(boundTexture, k -> new HashMap<>()).put(pname, value);
    }

    public static int glGetTexParameteri(int target, int pname) {
        // Unset parameters read 0, where real GL starts each texture with defaults such as
        // GL_REPEAT wrapping and GL_LINEAR magnification.
        return texParams.getOrDefault(boundTexture, Map.of()).getOrDefault(pname, 0);
    }
}
