// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAITasks): no registry serves Minecraft.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Prioritised tasks: every third tick idle tasks may start (shouldExecute, no clash of mutex bits with a running task
 * of higher or equal priority) and running ones are checked; running tasks update every tick.
 */
public class EntityAITasks {
    public final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();
    public final Set<EntityAITaskEntry> field_75780_b = new LinkedHashSet<>();
    private int tickCount;

    public void func_75776_a(int priority, EntityAIBase task) { field_75782_a.add(new EntityAITaskEntry(priority, task)); }

    public void func_85156_a(EntityAIBase task) {
        for (Iterator<EntityAITaskEntry> it = field_75782_a.iterator(); it.hasNext(); ) {
            EntityAITaskEntry e = it.next();
            if (e.field_75733_a == task) {
                if (e.field_188524_c) {
                    e.field_188524_c = false;
                    e.field_75733_a.func_75251_c();
                    field_75780_b.remove(e);
                }
                it.remove();
                return;
            }
        }
    }

    public void func_75774_a() {
        if (tickCount++ % 3 == 0) {
            // A copy is walked and membership re-checked, so a task removed during another task's
            // start or reset is skipped; Minecraft walks the live set.
            for (EntityAITaskEntry e : new ArrayList<>(field_75782_a)) {
                if (!field_75782_a.contains(e)) continue;
                if (e.field_188524_c) {
                    if (!canUse(e) || !e.field_75733_a.func_75253_b()) {
                        e.field_188524_c = false;
                        e.field_75733_a.func_75251_c();
                        field_75780_b.remove(e);
                    }
                } else if (canUse(e) && e.field_75733_a.func_75250_a()) {
                    e.field_188524_c = true;
                    e.field_75733_a.func_75249_e();
                    field_75780_b.add(e);
                }
            }
        } else {
            for (Iterator<EntityAITaskEntry> it = field_75780_b.iterator(); it.hasNext(); ) {
                EntityAITaskEntry e = it.next();
                if (!e.field_75733_a.func_75253_b()) {
                    e.field_188524_c = false;
                    e.field_75733_a.func_75251_c();
                    it.remove();
                }
            }
        }
        for (EntityAITaskEntry e : new ArrayList<>(field_75780_b)) e.field_75733_a.func_75246_d();
    }

    /**
     * No disabled control flags are checked in this stub, unlike Minecraft, whose canUse first
     * refuses a task whose mutex bits hit a disabled flag.
     */
    private boolean canUse(EntityAITaskEntry entry) {
        if (field_75780_b.isEmpty()) return true;
        for (EntityAITaskEntry other : field_75780_b) {
            if (other == entry) continue;
            if (entry.field_75731_b >= other.field_75731_b) {
                if ((entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0) return false;
            } else if (!other.field_75733_a.func_75252_g()) {
                return false;
            }
        }
        return true;
    }

    public class EntityAITaskEntry {
        public final EntityAIBase field_75733_a;
        public final int field_75731_b;
        public boolean field_188524_c;

        public EntityAITaskEntry(int priority, EntityAIBase task) { field_75731_b = priority; field_75733_a = task; }
        @Override public boolean equals(Object o) { return o instanceof EntityAITaskEntry && ((EntityAITaskEntry) o).field_75733_a == field_75733_a; }
        @Override public int hashCode() { return field_75733_a.hashCode(); }
    }
}
