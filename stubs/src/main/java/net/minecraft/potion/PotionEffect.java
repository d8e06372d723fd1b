// Stand-in for Minecraft 1.12.2 (net.minecraft.potion.PotionEffect): no registry serves Minecraft.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class PotionEffect implements Comparable<PotionEffect> {
    private final Potion potion;
    private int duration;
    private int amplifier;
    private boolean isAmbient;
    private boolean showParticles;

    public PotionEffect(Potion potion) { this(potion, 0, 0); }
    public PotionEffect(Potion potion, int duration) { this(potion, duration, 0); }
    public PotionEffect(Potion potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.isAmbient = ambient;
        this.showParticles = showParticles;
    }

    public PotionEffect(PotionEffect other) { this(other.potion, other.duration, other.amplifier, other.isAmbient, other.showParticles); }

    public Potion func_188419_a() { return potion; }
    public int func_76459_b() { return duration; }
    public int func_76458_c() { return amplifier; }
    public boolean func_82720_e() { return isAmbient; }
    public boolean func_188418_e() { return showParticles; }
    public String func_76453_d() { return potion.func_76393_a(); }

    public void func_76452_a(PotionEffect other) {
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
        } else if (other.amplifier == amplifier && duration < other.duration) {
            duration = other.duration;
        } else if (!other.isAmbient && isAmbient) {
            isAmbient = other.isAmbient;
        }
        showParticles = other.showParticles;
    }

    /** Ticks the effect (performing it when the potion is ready); false once it has run out. */
    public boolean func_76455_a(EntityLivingBase entity) {
        if (duration > 0) {
            if (potion.func_76397_a(duration, amplifier)) func_76457_b(entity);
            --duration;
        }
        return duration > 0;
    }

    public void func_76457_b(EntityLivingBase entity) {
        if (duration > 0) potion.func_76394_a(entity, amplifier);
    }

    public NBTTagCompound func_82719_a(NBTTagCompound tag) {
        // Minecraft writes a byte "Id" and a byte "Amplifier", plus Forge's curative items; this
        // stub writes the registry name under "Potion" and an int amplifier.
        tag.func_74778_a("Potion", String.valueOf(potion.getRegistryName()));
        tag.func_74768_a("Amplifier", amplifier);
        tag.func_74768_a("Duration", duration);
        tag.func_74757_a("Ambient", isAmbient);
        tag.func_74757_a("ShowParticles", showParticles);
        return tag;
    }

    public static PotionEffect func_82722_b(NBTTagCompound tag) {
        // Minecraft looks the potion up by the byte "Id", not by a name under "Potion".
        Potion potion = Potion.field_188414_b.func_82594_a(new ResourceLocation(tag.func_74779_i("Potion")));
        if (potion == null) return null;
        return new PotionEffect(potion, tag.func_74762_e("Duration"), tag.func_74762_e("Amplifier"), tag.func_74767_n("Ambient"), tag.func_74767_n("ShowParticles"));
    }

    /**
     * Longest first by duration alone; Minecraft's puts shorter first and also weighs ambience and
     * colour.
     */
    public int compareTo(PotionEffect o) { return Integer.compare(o.duration, duration); }
    @Override public String toString() { return func_76453_d() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
