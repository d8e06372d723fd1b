// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer): no registry serves Minecraft.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer<T extends TileEntity> {
    /** Starts as the game's dispatcher (which the client wires to its texture manager and font). */
    protected TileEntityRendererDispatcher field_147501_a = TileEntityRendererDispatcher.field_147556_a;

    public void func_192841_a(T te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {}

    protected void func_147499_a(ResourceLocation location) {
        if (field_147501_a != null && field_147501_a.field_147553_e != null) field_147501_a.field_147553_e.func_110577_a(location);
    }

    public void func_147497_a(TileEntityRendererDispatcher dispatcher) { field_147501_a = dispatcher; }

    public FontRenderer func_147498_b() { return field_147501_a == null ? null : field_147501_a.func_147548_a(); }

    public boolean func_188185_a(T te) { return false; }
}
