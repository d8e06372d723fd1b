// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.GuiTextField): no registry serves Minecraft.
// A one-line editor: typing inserts at the cursor (up to the max length), backspace/delete, left/right/home/end.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer field_146211_a;
    public int field_146209_f, field_146210_g;
    public int field_146218_h, field_146219_i;
    private String field_146216_j = "";
    private int field_146217_k = 32, field_146214_l, field_146224_r;
    private boolean field_146213_o;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        field_146211_a = font;
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public void func_146178_a() { field_146214_l++; }

    public String func_146179_b() { return field_146216_j; }

    public void func_146180_a(String text) {
        field_146216_j = text.length() > field_146217_k ? text.substring(0, field_146217_k) : text;
        field_146224_r = field_146216_j.length();
    }

    public void func_146191_b(String text) {
        StringBuilder ok = new StringBuilder();
        for (char c : text.toCharArray()) if (c != '\u00a7' && c >= ' ' && c != 127) ok.append(c);
        int room = field_146217_k - field_146216_j.length();
        String add = ok.length() > room ? ok.substring(0, Math.max(room, 0)) : ok.toString();
        field_146216_j = field_146216_j.substring(0, field_146224_r) + add + field_146216_j.substring(field_146224_r);
        field_146224_r += add.length();
    }

    public void func_146203_f(int max) {
        field_146217_k = max;
        if (field_146216_j.length() > max) func_146180_a(field_146216_j);
    }

    public void func_146190_e(int pos) { field_146224_r = Math.max(0, Math.min(pos, field_146216_j.length())); }

    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!field_146213_o) return false;
        // Unlike the game, this field has no selection, no clipboard or Ctrl word keys, no
        // disabled state and no input validator.
        switch (keyCode) {
            case 14 -> { // backspace
                if (field_146224_r > 0) {
                    field_146216_j = field_146216_j.substring(0, field_146224_r - 1) + field_146216_j.substring(field_146224_r);
                    field_146224_r--;
                }
                return true;
            }
            case 211 -> { // delete
                if (field_146224_r < field_146216_j.length())
                    field_146216_j = field_146216_j.substring(0, field_146224_r) + field_146216_j.substring(field_146224_r + 1);
                return true;
            }
            case 199 -> { field_146224_r = 0; return true; }
            case 207 -> { field_146224_r = field_146216_j.length(); return true; }
            case 203 -> { func_146190_e(field_146224_r - 1); return true; }
            case 205 -> { func_146190_e(field_146224_r + 1); return true; }
            default -> {
                if (typedChar == '\u00a7' || typedChar < ' ' || typedChar == 127) return false;
                func_146191_b(Character.toString(typedChar));
                return true;
            }
        }
    }

    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        func_146195_b(inside);
        if (field_146213_o && inside && mouseButton == 0) {
            // Here the text is always measured from its first character. The game adds its
            // horizontal scroll offset and can keep focus on an outside click.
            int x = mouseX - field_146209_f - 4;
            func_146190_e(field_146211_a.func_78269_a(field_146216_j, x).length());
            return true;
        }
        return false;
    }

    public void func_146194_f() {
        func_73734_a(field_146209_f - 1, field_146210_g - 1, field_146209_f + field_146218_h + 1, field_146210_g + field_146219_i + 1, -6250336);
        func_73734_a(field_146209_f, field_146210_g, field_146209_f + field_146218_h, field_146210_g + field_146219_i, -16777216);
        int x = field_146209_f + 4, y = field_146210_g + (field_146219_i - 8) / 2;
        field_146211_a.func_175063_a(field_146211_a.func_78269_a(field_146216_j, field_146218_h - 8), x, y, 14737632);
        // The game draws a thin vertical bar rather than "_" when the cursor is inside the text.
        // It also scrolls the shown text to keep the cursor visible.
        if (field_146213_o && field_146214_l / 6 % 2 == 0) {
            int cx = x + field_146211_a.func_78256_a(field_146216_j.substring(0, field_146224_r));
            field_146211_a.func_175063_a("_", cx, y, 14737632);
        }
    }

    public void func_146195_b(boolean focused) {
        if (focused && !field_146213_o) field_146214_l = 0;
        field_146213_o = focused;
    }

}
