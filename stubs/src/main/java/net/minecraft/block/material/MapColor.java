// Stand-in for Minecraft 1.12.2 (net.minecraft.block.material.MapColor): no registry serves Minecraft.
package net.minecraft.block.material;

public class MapColor {
    public final int field_76291_p;
    public final int field_76290_q;

    /**
     * Unlike Minecraft, this does not enter the colour into a static table by its index.
     */
    MapColor(int index, int color) {
        field_76290_q = index;
        field_76291_p = color;
    }

    public static final MapColor field_151660_b = new MapColor(0, 0), field_151661_c = new MapColor(1, 8368696),
        field_151659_e = new MapColor(3, 13092807), field_151656_f = new MapColor(4, 16711680), field_151668_h = new MapColor(6, 10987431),
        field_151669_i = new MapColor(7, 31744), field_151666_j = new MapColor(8, 16777215), field_151667_k = new MapColor(9, 10791096),
        field_151664_l = new MapColor(10, 9923917), field_151665_m = new MapColor(11, 7368816), field_151662_n = new MapColor(12, 4210943),
        field_151663_o = new MapColor(13, 9402184);
}
