// Stand-in for Minecraft 1.12.2 (net.minecraft.block.properties.PropertyEnum): no registry serves Minecraft.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.IStringSerializable;

/**
 * Has no equals of its own, so two enum properties with one name and value class match even when
 * their allowed values differ. Minecraft's also compares the values.
 */
public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final ImmutableSet<T> allowedValues;
    private final Map<String, T> nameToValue = new HashMap<>();

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues) {
        super(name, valueClass);
        this.allowedValues = ImmutableSet.copyOf(allowedValues);
        for (T v : allowedValues) {
            String n = v.func_176610_l();
            if (nameToValue.containsKey(n)) throw new IllegalArgumentException("Multiple values have the same name '" + n + "'");
            nameToValue.put(n, v);
        }
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return func_177708_a(name, clazz, Predicates.alwaysTrue());
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter) {
        return func_177707_a(name, clazz, Collections2.filter(Lists.newArrayList(clazz.getEnumConstants()), filter));
    }


    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177707_a(String name, Class<T> clazz, Collection<T> values) {
        return new PropertyEnum<>(name, clazz, values);
    }

    @Override public Collection<T> func_177700_c() { return allowedValues; }

    @Override public Optional<T> func_185929_b(String value) { return Optional.fromNullable(nameToValue.get(value)); }

    @Override public String func_177702_a(T value) { return value.func_176610_l(); }
}
