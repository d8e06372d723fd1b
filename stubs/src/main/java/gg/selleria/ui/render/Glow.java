// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.render.Glow): not available; written from the mod's calls.
package gg.selleria.ui.render;

/** A soft halo of colour spreading radius around a box. */
public class Glow {
    public final int color;
    public final float radius;

    public Glow(int color, float radius) {
        this.color = color;
        this.radius = radius;
    }
}
