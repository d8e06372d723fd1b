// Stand-in for Minecraft 1.12.2 + Forge (net.minecraft.client.renderer.OpenGlHelper): no registry serves Minecraft.
// The lightmap coordinates set on the lightmap unit are kept in Forge's lastBrightnessX/Y.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77478_a = 33984;
    public static int field_77476_b = 33985;
    public static float lastBrightnessX, lastBrightnessY;

    public static void func_77475_a(int target, float x, float y) {
        if (target == field_77476_b) {
            lastBrightnessX = x;
            lastBrightnessY = y;
        }
    }
}
