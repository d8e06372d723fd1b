// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.GuiScreen): no registry serves Minecraft.
// There is no input device loop: a test or the host calls func_73864_a (click), func_73869_a (key), func_146274_d
// (mouse event, e.g. after setting Mouse.eventDWheel) and func_73863_a (draw) directly.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    public FontRenderer field_146289_q;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < field_146292_n.size(); i++) field_146292_n.get(i).func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton b = field_146292_n.get(i);
            // Unlike the game, no click sound plays and the button is not kept for a later mouse
            // release.
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) func_146284_a(b);
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException {}

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    /**
     * Empty in this stub. The game turns the current mouse event into click, release and drag
     * calls here.
     */
    public void func_146274_d() throws IOException {}

    public void func_73876_c() {}

    public void func_146281_b() {}

    public void func_146276_q_() { func_146270_b(0); }

    public void func_146270_b(int tint) {
        if (field_146297_k != null && field_146297_k.field_71441_e != null) func_73733_a(0, 0, field_146294_l, field_146295_m, -1072689136, -804253680);
        else {
            if (field_146297_k != null) field_146297_k.func_110434_K().func_110577_a(field_110325_k);
            func_146110_a(0, 0, 0f, tint, field_146294_l, field_146295_m, 32f, 32f);
        }
    }

    public boolean func_73868_f() { return true; }
}
