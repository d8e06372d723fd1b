// Stand-in for Minecraft 1.12.2 (net.minecraft.init.SoundEvents): no registry serves Minecraft.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** The vanilla sounds the mod names; a name not known here is kept as "unknown.<field>". */
public class SoundEvents {
    /**
     * Every field is a new SoundEvent built by get with no registry lookup, so any name succeeds;
     * vanilla reads each from SoundEvent.REGISTRY and throws IllegalStateException for a name not
     * registered.
     */
    public static final SoundEvent field_187539_bB = get("entity.generic.explode");
    public static final SoundEvent field_187600_D = get("entity.blaze.hurt");
    public static final SoundEvent field_187604_bf = get("entity.experience_orb.pickup");
    public static final SoundEvent field_187631_bo = get("unknown.field_187631_bo");
    public static final SoundEvent field_187638_cR = get("entity.item.pickup");
    public static final SoundEvent field_187767_eL = get("item.shield.block");
    public static final SoundEvent field_187837_fU = get("block.stone_button.click_off");
    public static final SoundEvent field_187839_fV = get("block.stone_button.click_on");
    public static final SoundEvent field_187854_fc = get("entity.skeleton.ambient");
    public static final SoundEvent field_187856_fd = get("entity.skeleton.death");
    public static final SoundEvent field_187864_fh = get("entity.skeleton.hurt");
    public static final SoundEvent field_187883_gR = get("block.wood_button.click_off");
    public static final SoundEvent field_187885_gS = get("block.wood_button.click_on");
    public static final SoundEvent field_187899_gZ = get("entity.zombie.ambient");
    public static final SoundEvent field_187912_gl = get("unknown.field_187912_gl");
    public static final SoundEvent field_187930_hd = get("entity.zombie.death");
    public static final SoundEvent field_187934_hh = get("entity.zombie.hurt");
    public static final SoundEvent field_193783_dc = get("unknown.field_193783_dc");

    private static SoundEvent get(String name) {
        ResourceLocation id = new ResourceLocation(name);
        SoundEvent s = new SoundEvent(id);
        s.setRegistryName(id);
        return s;
    }
}
