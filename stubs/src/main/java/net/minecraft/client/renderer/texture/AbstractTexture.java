// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.AbstractTexture): no registry serves Minecraft.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements ITextureObject {
    protected int field_110553_a = -1;
    protected boolean field_174940_b, field_174941_c;

    /**
     * Stores the flags only; the game also applies them as texture filtering.
     */
    public void func_174937_a(boolean blur, boolean mipmap) {
        field_174940_b = blur;
        field_174941_c = mipmap;
    }

    @Override public int func_110552_b() {
        if (field_110553_a == -1) field_110553_a = TextureUtil.func_110996_a();
        return field_110553_a;
    }

    public void func_147631_c() {
        if (field_110553_a != -1) {
            TextureUtil.func_147942_a(field_110553_a);
            field_110553_a = -1;
        }
    }
}
