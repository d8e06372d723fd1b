// Stand-in for Minecraft 1.12.2 (net.minecraft.potion.Potion): no registry serves Minecraft.
package net.minecraft.potion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

/** A potion kind: ticking hook (isReady/performEffect), attribute modifiers applied while active, display data. */
public class Potion extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Potion> {
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<>();
    private final Map<IAttribute, AttributeModifier> attributeModifierMap = new LinkedHashMap<>();
    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";
    private int statusIconIndex = -1;
    private boolean beneficial;

    protected Potion(boolean isBadEffect, int liquidColor) {
        this.isBadEffect = isBadEffect;
        this.liquidColor = liquidColor;
    }

    /**
     * Empty here; in Minecraft this applies the built-in effects, such as healing, poison and
     * wither damage.
     */
    public void func_76394_a(EntityLivingBase entity, int amplifier) {}
    /**
     * Always false here, so PotionEffect's tick never performs the effect; Minecraft answers per
     * built-in potion from duration and amplifier.
     */
    public boolean func_76397_a(int duration, int amplifier) { return false; }
    public Potion func_76390_b(String name) { this.name = name; return this; }
    public String func_76393_a() { return name; }
    protected Potion func_76399_b(int x, int y) { statusIconIndex = x + y * 8; return this; }
    public boolean func_76400_d() { return statusIconIndex >= 0; }
    public int func_76392_e() { return statusIconIndex; }
    public boolean func_76398_f() { return isBadEffect; }
    public int func_76401_j() { return liquidColor; }
    public Potion func_188413_j() { beneficial = true; return this; }
    public boolean func_188408_i() { return beneficial; }

    public Potion func_111184_a(IAttribute attribute, String uuid, double amount, int operation) {
        attributeModifierMap.put(attribute, new AttributeModifier(UUID.fromString(uuid), func_76393_a(), amount, operation));
        return this;
    }

    public Map<IAttribute, AttributeModifier> func_111186_k() { return attributeModifierMap; }

    public void func_111187_a(EntityLivingBase entity, AbstractAttributeMap map, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            IAttributeInstance inst = map.func_111151_a(e.getKey());
            if (inst != null) inst.func_111124_b(e.getValue());
        }
    }

    public void func_111185_a(EntityLivingBase entity, AbstractAttributeMap map, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            IAttributeInstance inst = map.func_111151_a(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.func_111124_b(m);
            inst.func_111121_a(new AttributeModifier(m.func_111167_a(), func_76393_a() + " " + amplifier, func_111183_a(amplifier, m), m.func_111169_c()));
        }
    }

    public double func_111183_a(int amplifier, AttributeModifier modifier) { return modifier.func_111164_d() * (amplifier + 1); }

    public void renderInventoryEffect(int x, int y, PotionEffect effect, Minecraft mc) {}
    public void renderHUDEffect(int x, int y, PotionEffect effect, Minecraft mc, float alpha) {}
}
