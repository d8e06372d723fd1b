// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.RenderHelper): no registry serves Minecraft.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74518_a() {
        GlStateManager.func_179140_f();
        GlStateManager.func_179122_b(0);
        GlStateManager.func_179122_b(1);
        GlStateManager.func_179119_h();
    }

    /**
     * Minecraft also sets light directions, colours and flat shading; not here.
     */
    public static void func_74519_b() {
        GlStateManager.func_179145_e();
        GlStateManager.func_179085_a(0);
        GlStateManager.func_179085_a(1);
        GlStateManager.func_179142_g();
    }
}
