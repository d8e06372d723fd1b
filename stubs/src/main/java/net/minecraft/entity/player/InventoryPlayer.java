// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.player.InventoryPlayer): no registry serves Minecraft.
package net.minecraft.entity.player;

import java.util.Objects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** 36 main slots (0..8 the hotbar), 4 armor slots and the off hand. */
public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    public int func_70302_i_() { return field_70462_a.size() + field_70460_b.size() + field_184439_c.size(); }

    public ItemStack func_70301_a(int index) {
        if (index < 36) return field_70462_a.get(index);
        if (index < 40) return field_70460_b.get(index - 36);
        return field_184439_c.get(index - 40);
    }

    public void func_70299_a(int index, ItemStack stack) {
        if (index < 36) field_70462_a.set(index, stack);
        else if (index < 40) field_70460_b.set(index - 36, stack);
        else field_184439_c.set(index - 40, stack);
    }

    /** Merges the stack into matching slots, then empty ones; shrinks the given stack by what was stored. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        int before = stack.func_190916_E();
        // Minecraft tries the selected hotbar slot and the off hand first, then the main slots;
        // this stub merges into main slots in index order and never fills the off hand.
        for (int i = 0; i < field_70462_a.size() && stack.func_190916_E() > 0; i++) {
            ItemStack slot = field_70462_a.get(i);
            if (slot.func_190926_b() || slot.func_77973_b() != stack.func_77973_b() || slot.func_77960_j() != stack.func_77960_j()
                    || !Objects.equals(slot.func_77978_p(), stack.func_77978_p())) continue;
            int move = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
            if (move <= 0) continue;
            slot.func_190920_e(slot.func_190916_E() + move);
            stack.func_190920_e(stack.func_190916_E() - move);
        }
        while (stack.func_190916_E() > 0) {
            int free = func_70447_i();
            if (free < 0) break;
            int move = Math.min(stack.func_190916_E(), stack.func_77976_d());
            ItemStack copy = stack.func_77946_l();
            copy.func_190920_e(move);
            field_70462_a.set(free, copy);
            stack.func_190920_e(stack.func_190916_E() - move);
        }
        return stack.func_190916_E() < before;
    }
}
