// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.render.Fill): not available; written from the mod's calls.
package gg.selleria.ui.render;

/** How a box is filled. */
public abstract class Fill {
    /** One ARGB colour. */
    public static final class Solid extends Fill {
        public final int color;

        public Solid(int color) {
            this.color = color;
        }
    }
}
