// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.widgets.Box): not available; written from the mod's calls.
package gg.selleria.ui.widgets;

import java.util.ArrayList;
import java.util.List;
import gg.selleria.ui.core.Component;
import gg.selleria.ui.core.UiContext;
import gg.selleria.ui.render.BoxStyle;
import gg.selleria.ui.render.Fill;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

/**
 * A styled rectangle holding children placed in its own space. It draws glow, fill and border (square corners
 * in this stand-in), then its children. A click goes to the topmost child that takes it, else a left click inside
 * the box to onClick; children get clicks and the wheel even outside the box's own bounds.
 */
public class Box extends Component {
    protected final List<Component> children = new ArrayList<>();
    protected BoxStyle style;
    public boolean hovered;
    /** Click handler: a Kotlin () -> Unit or a Runnable; null for none. */
    public Object onClick;

    public Box() {
    }

    public Box(BoxStyle style) {
        this.style = style;
    }

    public void add(Component child) {
        children.add(child);
    }

    public List<Component> getChildren() {
        return children;
    }

    public void setStyle(BoxStyle style) {
        this.style = style;
    }

    @Override
    public void draw(UiContext ctx, float mouseX, float mouseY, float partialTicks) {
        hovered = contains(mouseX, mouseY);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0f);
        if (style != null) drawStyle();
        drawChildren(ctx, mouseX - x, mouseY - y, partialTicks);
        GlStateManager.func_179121_F();
    }

    protected void drawChildren(UiContext ctx, float mouseX, float mouseY, float partialTicks) {
        for (Component c : new ArrayList<>(children)) c.draw(ctx, mouseX, mouseY, partialTicks);
    }

    private void drawStyle() {
        int w = Math.round(width), h = Math.round(height);
        if (style.glow != null) {
            int g = Math.round(style.glow.radius);
            int faint = (style.glow.color >>> 24) / 3 << 24 | style.glow.color & 0xFFFFFF;
            Gui.func_73734_a(-g, -g, w + g, h + g, faint);
        }
        if (style.fill instanceof Fill.Solid solid) Gui.func_73734_a(0, 0, w, h, solid.color);
        if (style.border != null && style.border.width > 0) {
            int b = Math.max(1, Math.round(style.border.width)), c = style.border.color;
            Gui.func_73734_a(0, 0, w, b, c);
            Gui.func_73734_a(0, h - b, w, h, c);
            Gui.func_73734_a(0, b, b, h - b, c);
            Gui.func_73734_a(w - b, b, w, h - b, c);
        }
    }

    @Override
    public boolean mouseClicked(float mouseX, float mouseY, int button) {
        List<Component> list = new ArrayList<>(children);
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).mouseClicked(mouseX - x, mouseY - y, button)) return true;
        if (onClick != null && button == 0 && contains(mouseX, mouseY)) {
            invoke(onClick);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(float mouseX, float mouseY, int delta) {
        for (int i = children.size() - 1; i >= 0; i--) if (children.get(i).mouseScrolled(mouseX - x, mouseY - y, delta)) return true;
        return false;
    }

    /** Calls a Runnable, or a Kotlin function object through its public invoke() (no Kotlin at compile time). */
    static void invoke(Object handler) {
        if (handler instanceof Runnable r) {
            r.run();
            return;
        }
        try {
            for (Class<?> c = handler.getClass(); c != null; c = c.getSuperclass()) {
                for (Class<?> i : c.getInterfaces()) {
                    if (i.getName().equals("kotlin.jvm.functions.Function0")) {
                        i.getMethod("invoke").invoke(handler);
                        return;
                    }
                }
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException re) throw re;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("not a click handler: " + handler);
    }
}
