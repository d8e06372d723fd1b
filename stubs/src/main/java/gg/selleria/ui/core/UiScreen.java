// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.core.UiScreen): not available; written from the mod's calls.
package gg.selleria.ui.core;

import java.io.IOException;
import net.minecraft.client.gui.GuiScreen;
import org.lwjgl.input.Mouse;

/**
 * A screen whose content is a component tree. The tree is built by build(ctx) in initGui (never in the
 * constructor, so subclass fields are ready) and rebuilt on every initGui; it is drawn each frame, gets
 * mouse clicks and the wheel, and the screen does not pause the game.
 */
public abstract class UiScreen extends GuiScreen {
    protected UiContext ctx;
    protected Component root;
    private float lastMouseX, lastMouseY;

    public abstract Component build(UiContext ctx);

    public Component getRoot() {
        return root;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        ctx = new UiContext(Theme.DEFAULT, 1f);
        root = build(ctx);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        if (root != null) root.draw(ctx, mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (root != null) root.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0 && root != null) root.mouseScrolled(lastMouseX, lastMouseY, wheel);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
