// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.theme.withAlpha): not available; written from the mod's calls.
package gg.selleria.ui;

/**
 * Holds withAlpha, which the mod imports as gg.selleria.ui.theme.withAlpha (a Kotlin top-level function of
 * the library); a Java class of that name gives the same import.
 */
public final class theme {
    private theme() {
    }

    /** The ARGB colour with its alpha replaced by alpha (0..1). */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return a << 24 | color & 0xFFFFFF;
    }
}
