// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.attributes.AttributeModifier): no registry serves Minecraft.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/** Operation 0 adds to the base, 1 adds base*amount, 2 multiplies the total by (1+amount). */
public class AttributeModifier {
    private final double amount;
    private final int operation;
    private final String name;
    private final UUID id;
    private boolean saved = true;

    public AttributeModifier(String name, double amount, int operation) {
        // The id here comes from the name, so same-named modifiers are equal, unlike Minecraft,
        // which picks a random id.
        this(UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.UTF_8)), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
        if (operation < 0 || operation > 2) throw new IllegalArgumentException("Invalid operation");
    }

    public UUID func_111167_a() { return id; }
    public String func_111166_b() { return name; }
    public int func_111169_c() { return operation; }
    public double func_111164_d() { return amount; }
    public boolean func_111165_e() { return saved; }
    public AttributeModifier func_111168_a(boolean saved) { this.saved = saved; return this; }
    @Override public boolean equals(Object o) { return o instanceof AttributeModifier && id.equals(((AttributeModifier) o).id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}"; }
}
