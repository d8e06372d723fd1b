// Stand-in for Minecraft 1.12.2 (net.minecraft.block.material.Material): no registry serves Minecraft.
package net.minecraft.block.material;

/**
 * Each material keeps only its map colour, two booleans and a push reaction. Minecraft's Material
 * also records whether it is liquid, burns or needs a tool, which this stub lacks.
 */
public class Material {
    public static final Material field_151579_a = new Material(MapColor.field_151660_b, false, true, EnumPushReaction.NORMAL);
    public static final Material field_151577_b = new Material(MapColor.field_151661_c);
    public static final Material field_151578_c = new Material(MapColor.field_151664_l);
    public static final Material field_151575_d = new Material(MapColor.field_151663_o);
    public static final Material field_151576_e = new Material(MapColor.field_151665_m);
    public static final Material field_151573_f = new Material(MapColor.field_151668_h);
    public static final Material field_151586_h = new Material(MapColor.field_151662_n, false, true, EnumPushReaction.DESTROY);
    public static final Material field_151587_i = new Material(MapColor.field_151656_f, false, true, EnumPushReaction.DESTROY);
    public static final Material field_151584_j = new Material(MapColor.field_151669_i, true, false, EnumPushReaction.DESTROY);
    public static final Material field_151585_k = new Material(MapColor.field_151669_i, false, false, EnumPushReaction.DESTROY);
    public static final Material field_151594_q = new Material(MapColor.field_151660_b, false, false, EnumPushReaction.DESTROY);
    public static final Material field_151582_l = new Material(MapColor.field_151669_i, false, true, EnumPushReaction.DESTROY);
    public static final Material field_151597_y = new Material(MapColor.field_151666_j, false, true, EnumPushReaction.DESTROY);
    public static final Material field_151580_n = new Material(MapColor.field_151659_e);
    public static final Material field_151581_o = new Material(MapColor.field_151660_b, false, true, EnumPushReaction.DESTROY);
    public static final Material field_151592_s = new Material(MapColor.field_151660_b);
    public static final Material field_151571_B = new Material(MapColor.field_151667_k);
    public static final Material field_175972_I = new Material(MapColor.field_151660_b, true, false, EnumPushReaction.BLOCK);

    private final MapColor mapColor;
    private final boolean solid, replaceable;
    private final EnumPushReaction pushReaction;

    public Material(MapColor color) { this(color, true, false, EnumPushReaction.NORMAL); }

    private Material(MapColor color, boolean solid, boolean replaceable, EnumPushReaction push) {
        this.mapColor = color;
        this.solid = solid;
        this.replaceable = replaceable;
        this.pushReaction = push;
    }

    public boolean func_76228_b() { return solid; }

    public boolean func_76222_j() { return replaceable; }

    public EnumPushReaction func_186274_m() { return pushReaction; }

    public MapColor func_151565_r() { return mapColor; }
}
