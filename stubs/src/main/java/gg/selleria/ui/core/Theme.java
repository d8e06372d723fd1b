// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.core.Theme): not available; written from the mod's calls.
package gg.selleria.ui.core;

/** Colours (ARGB) and corner radii (css units) of the UI. */
public class Theme {
    public static final Theme DEFAULT = new Theme();

    public final int nightDeep = 0xFF0B1020;
    public final int surfaceModal = 0xEE141B2E;
    public final int surfaceGlass = 0xCC1C2540;
    public final int border = 0xFF3A4A6B;
    public final int auroraBlue = 0xFF5AB4FF;
    public final int auroraGreen = 0xFF5CF2A4;
    public final int warning = 0xFFFFC857;
    public final int error = 0xFFFF5C6C;
    public final int textPrimary = 0xFFF2F5FF;
    public final int textBody = 0xFFC9D1E6;
    public final int textMuted = 0xFF8A94AD;
    public final float radiusModal = 14f;
    public final float radiusCard = 8f;
    public final float radiusMicro = 4f;
}
