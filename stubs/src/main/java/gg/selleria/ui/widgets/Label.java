// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.widgets.Label): not available; written from the mod's calls.
package gg.selleria.ui.widgets;

import gg.selleria.ui.core.Component;
import gg.selleria.ui.core.UiContext;
import gg.selleria.ui.render.UiText;

/** One line of text. While autoSizing it is as wide as its text; otherwise it aligns the text in its width. */
public class Label extends Component {
    public enum Align { LEFT, CENTER, RIGHT }

    public String text;
    public float size;
    public int color;
    public Align align;
    public boolean autoSizing = true;

    public Label(String text, float size, int color, Align align) {
        this.text = text;
        this.size = size;
        this.color = color;
        this.align = align;
        this.height = UiText.lineHeight(size);
    }

    public Label(String text, float size, int color) {
        this(text, size, color, Align.LEFT);
    }

    @Override
    public void draw(UiContext ctx, float mouseX, float mouseY, float partialTicks) {
        float w = UiText.width(text, size);
        if (autoSizing) width = w;
        float dx = switch (align) {
            case LEFT -> 0f;
            case CENTER -> (width - w) / 2f;
            case RIGHT -> width - w;
        };
        UiText.draw(text, x + dx, y, size, color);
    }
}
