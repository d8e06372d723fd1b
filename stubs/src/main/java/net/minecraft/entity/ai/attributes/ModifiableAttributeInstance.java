// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.attributes.ModifiableAttributeInstance): no registry serves Minecraft.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final AbstractAttributeMap map;
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(AbstractAttributeMap map, IAttribute attribute) {
        this.map = map;
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    public IAttribute func_111123_a() { return attribute; }
    public double func_111125_b() { return baseValue; }
    public void func_111128_a(double base) { baseValue = base; }

    /**
     * Minecraft returns only this instance's modifiers here; this stub also adds those of each
     * parent attribute found in the map, as Minecraft does only when computing the value.
     */
    public Collection<AttributeModifier> func_111130_a(int operation) {
        Collection<AttributeModifier> out = new ArrayList<>();
        for (IAttribute a = attribute; a != null; a = a.func_180372_d()) {
            IAttributeInstance inst = a == attribute ? this : map == null ? null : map.func_111151_a(a);
            if (inst == null) continue;
            for (AttributeModifier m : ((ModifiableAttributeInstance) inst).modifiers.values())
                if (m.func_111169_c() == operation) out.add(m);
        }
        return out;
    }

    public Collection<AttributeModifier> func_111122_c() { return new ArrayList<>(modifiers.values()); }
    public boolean func_180374_a(AttributeModifier modifier) { return modifiers.containsKey(modifier.func_111167_a()); }
    public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }

    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    public void func_111124_b(AttributeModifier modifier) { modifiers.remove(modifier.func_111167_a()); }
    public void func_188479_b(UUID id) { modifiers.remove(id); }
    public void func_142049_d() { modifiers.clear(); }

    /**
     * Recomputed on each call, where Minecraft caches the value until a change.
     */
    public double func_111126_e() {
        double d = baseValue;
        for (AttributeModifier m : func_111130_a(0)) d += m.func_111164_d();
        double total = d;
        for (AttributeModifier m : func_111130_a(1)) total += d * m.func_111164_d();
        for (AttributeModifier m : func_111130_a(2)) total *= 1.0 + m.func_111164_d();
        return attribute.func_111109_a(total);
    }
}
