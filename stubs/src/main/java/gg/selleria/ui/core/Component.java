// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.core.Component): not available; written from the mod's calls.
package gg.selleria.ui.core;

/**
 * A UI element placed at x, y in its parent's space. Mouse coordinates given to a component are in its
 * parent's space too.
 */
public class Component {
    public float x, y, width, height;

    public void draw(UiContext ctx, float mouseX, float mouseY, float partialTicks) {
    }

    public boolean mouseClicked(float mouseX, float mouseY, int button) {
        return false;
    }

    public boolean mouseScrolled(float mouseX, float mouseY, int delta) {
        return false;
    }

    public boolean contains(float mouseX, float mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
