// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.render.BoxStyle): not available; written from the mod's calls.
package gg.selleria.ui.render;

/** Fill, corner radius, border and glow of a box; border and glow may be null. */
public class BoxStyle {
    public final Fill fill;
    public final float radii;
    public final Border border;
    public final Glow glow;

    public BoxStyle(Fill fill, float radii, Border border, Glow glow) {
        this.fill = fill;
        this.radii = radii;
        this.border = border;
        this.glow = glow;
    }

    public BoxStyle(Fill fill, float radii, Border border) {
        this(fill, radii, border, null);
    }
}
