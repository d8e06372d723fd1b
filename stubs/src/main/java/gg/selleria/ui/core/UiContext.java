// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.core.UiContext): not available; written from the mod's calls.
package gg.selleria.ui.core;

/** What a build or draw pass needs: the theme and the css-unit scale (css(v) = v * scale GUI pixels). */
public class UiContext {
    public final Theme theme;
    public final float scale;

    public UiContext(Theme theme, float scale) {
        this.theme = theme;
        this.scale = scale;
    }

    public float css(float value) {
        return value * scale;
    }
}
