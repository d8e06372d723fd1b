// Stand-in for Minecraft 1.12.2 (net.minecraft.block.state.BlockStateContainer): no registry serves Minecraft.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/** Every combination of the block's property values as one interned state each, with the withProperty table between them. */
public class BlockStateContainer {
    private static final Pattern NAME_PATTERN = Pattern.compile("^[a-z0-9_]+$");
    private final Block block;
    private final ImmutableSortedMap<String, IProperty<?>> properties;
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(Block block, IProperty<?>... props) {
        this.block = block;
        Map<String, IProperty<?>> byName = new HashMap<>();
        for (IProperty<?> p : props) {
            validate(block, p);
            if (byName.put(p.func_177701_a(), p) != null) throw new IllegalArgumentException("Duplicate property " + p.func_177701_a() + " in " + block);
        }
        properties = ImmutableSortedMap.copyOf(byName);
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (IProperty<?> p : properties.values()) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<IProperty<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> lookup = new LinkedHashMap<>();
        for (Map<IProperty<?>, Comparable<?>> c : combos) lookup.put(c, new StateImplementation(block, ImmutableMap.copyOf(c)));
        for (StateImplementation s : lookup.values()) s.buildTable(lookup);
        validStates = ImmutableList.copyOf(lookup.values());
    }

    /**
     * Unlike Minecraft, this does not reject a property with one or no allowed values.
     */
    private static <T extends Comparable<T>> void validate(Block block, IProperty<T> p) {
        String name = p.func_177701_a();
        if (!NAME_PATTERN.matcher(name).matches()) throw new IllegalArgumentException("Block: " + block.getClass() + " has invalidly named property: " + name);
        for (T v : p.func_177700_c())
            if (!NAME_PATTERN.matcher(p.func_177702_a(v)).matches())
                throw new IllegalArgumentException("Block: " + block.getClass() + " has property: " + name + " with invalidly named value: " + p.func_177702_a(v));
    }

    public ImmutableList<IBlockState> func_177619_a() { return validStates; }

    public IBlockState func_177621_b() { return validStates.get(0); }

    @Override public String toString() {
        return "BlockStateContainer{block=" + block.getRegistryName() + ", properties=" + properties.keySet() + "}";
    }

    public static class StateImplementation implements IBlockState {
        private final Block block;
        private final ImmutableMap<IProperty<?>, Comparable<?>> properties;
        private final Map<IProperty<?>, Map<Comparable<?>, IBlockState>> table = new HashMap<>();

        protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties) {
            this.block = block;
            this.properties = properties;
        }

        void buildTable(Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> lookup) {
            for (IProperty<?> p : properties.keySet()) {
                Map<Comparable<?>, IBlockState> row = new HashMap<>();
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<>(properties);
                    m.put(p, v);
                    row.put(v, lookup.get(m));
                }
                table.put(p, row);
            }
        }

        @Override public Collection<IProperty<?>> func_177227_a() { return properties.keySet(); }

        @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> v = properties.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block.func_176194_O());
            return property.func_177699_b().cast(v);
        }

        @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            Comparable<?> current = properties.get(property);
            if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block.func_176194_O());
            if (current == value) return this;
            IBlockState s = table.get(property).get(value);
            if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + block.getRegistryName() + ", it is not an allowed value");
            return s;
        }

        @Override public <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property) {
            List<T> values = new ArrayList<>(property.func_177700_c());
            T next = values.get((values.indexOf(func_177229_b(property)) + 1) % values.size());
            return func_177226_a(property, next);
        }

        @Override public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() { return properties; }

        @Override public Block func_177230_c() { return block; }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override public String toString() {
            String props = properties.entrySet().stream()
                .map(e -> e.getKey().func_177701_a() + "=" + ((IProperty) e.getKey()).func_177702_a((Comparable) e.getValue()))
                .collect(Collectors.joining(","));
            return block.getRegistryName() + (props.isEmpty() ? "" : "[" + props + "]");
        }
    }
}
