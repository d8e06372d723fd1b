// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.TextureAtlasSprite): no registry serves Minecraft.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String field_110984_i;
    protected int field_110975_c, field_110974_d, field_130223_c = 16, field_130224_d = 16;
    private float field_110979_l, field_110980_m, field_110977_n, field_110978_o;

    protected TextureAtlasSprite(String spriteName) { field_110984_i = spriteName; }

    /** Places the sprite at (x, y) of an atlas of the given size. */
    public void func_110971_a(int atlasWidth, int atlasHeight, int x, int y, boolean rotated) {
        // The rotated argument is ignored here, while the game keeps it on the sprite.
        field_110975_c = x;
        field_110974_d = y;
        field_110979_l = (float) x / atlasWidth;
        field_110980_m = (float) (x + field_130223_c) / atlasWidth;
        field_110977_n = (float) y / atlasHeight;
        field_110978_o = (float) (y + field_130224_d) / atlasHeight;
    }

    public float func_94209_e() { return field_110979_l; }

    public float func_94212_f() { return field_110980_m; }

    public float func_94206_g() { return field_110977_n; }

    public float func_94210_h() { return field_110978_o; }

    public float func_94214_a(double u) { return field_110979_l + (field_110980_m - field_110979_l) * (float) u / 16f; }

    public float func_94207_b(double v) { return field_110977_n + (field_110978_o - field_110977_n) * (float) v / 16f; }

    @Override public String toString() { return "TextureAtlasSprite{name='" + field_110984_i + "'}"; }
}
