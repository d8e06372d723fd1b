// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.widgets.ScrollView): not available; written from the mod's calls.
package gg.selleria.ui.widgets;

import java.util.ArrayList;
import gg.selleria.ui.core.Component;
import gg.selleria.ui.core.UiContext;
import net.minecraft.client.renderer.GlStateManager;

/**
 * A viewport over its children. The wheel scrolls it (within the content height plus contentPadding); only
 * children that show in the viewport are drawn and clicks outside it reach none of them.
 */
public class ScrollView extends Box {
    public float contentPadding;
    public float scroll;
    private static final float STEP = 20f;

    @Override
    protected void drawChildren(UiContext ctx, float mouseX, float mouseY, float partialTicks) {
        GlStateManager.func_179109_b(0f, -scroll, 0f);
        for (Component c : new ArrayList<>(children)) {
            if (c.y + c.height <= scroll || c.y >= scroll + height) continue;
            c.draw(ctx, mouseX, mouseY + scroll, partialTicks);
        }
    }

    @Override
    public boolean mouseClicked(float mouseX, float mouseY, int button) {
        if (!contains(mouseX, mouseY)) return false;
        for (int i = children.size() - 1; i >= 0; i--) if (children.get(i).mouseClicked(mouseX - x, mouseY - y + scroll, button)) return true;
        return false;
    }

    @Override
    public boolean mouseScrolled(float mouseX, float mouseY, int delta) {
        if (!contains(mouseX, mouseY) || delta == 0) return false;
        float content = 0;
        for (Component c : children) content = Math.max(content, c.y + c.height);
        float max = Math.max(0f, content + contentPadding - height);
        scroll = Math.max(0f, Math.min(max, scroll - Math.signum(delta) * STEP));
        return true;
    }
}
