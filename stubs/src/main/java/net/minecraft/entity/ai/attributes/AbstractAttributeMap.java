// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.attributes.AbstractAttributeMap, with AttributeMap's part): no registry serves Minecraft.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AbstractAttributeMap {
    protected final Map<String, IAttributeInstance> attributesByName = new LinkedHashMap<>();

    public IAttributeInstance func_111151_a(IAttribute attribute) { return attributesByName.get(attribute.func_111108_a()); }
    public IAttributeInstance func_111152_a(String name) { return attributesByName.get(name); }

    /**
     * Unlike Minecraft, parent attributes are not recorded here, so no parent-to-child links are
     * kept.
     */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (attributesByName.containsKey(attribute.func_111108_a())) throw new IllegalArgumentException("Attribute is already registered!");
        IAttributeInstance inst = new ModifiableAttributeInstance(this, attribute);
        attributesByName.put(attribute.func_111108_a(), inst);
        return inst;
    }

    public Collection<IAttributeInstance> func_111146_a() { return attributesByName.values(); }
}
