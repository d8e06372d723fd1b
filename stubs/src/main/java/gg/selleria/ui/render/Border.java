// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.render.Border): not available; written from the mod's calls.
package gg.selleria.ui.render;

public class Border {
    public final int color;
    public final float width;

    public Border(int color, float width) {
        this.color = color;
        this.width = width;
    }
}
