// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAINearestAttackableTarget): no registry serves Minecraft.
package net.minecraft.entity.ai;

import com.google.common.base.Predicate;
import java.util.Comparator;
import java.util.List;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    protected final Class<T> field_75307_b;
    private final int targetChance;
    protected final Predicate<? super T> field_82643_g;
    protected T field_75309_a;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> cls, boolean checkSight) { this(creature, cls, 10, checkSight, false, null); }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> cls, int chance, boolean checkSight, boolean onlyNearby, Predicate<? super T> selector) {
        super(creature, checkSight, onlyNearby);
        field_75307_b = cls;
        targetChance = chance;
        field_82643_g = selector;
        func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        if (targetChance > 0 && field_75299_d.func_70681_au().nextInt(targetChance) != 0) return false;
        double range = func_111175_f();
        // Players are found by the same box search here, unlike Minecraft, which uses its
        // nearest-attackable-player lookup that scales range for sneaking and invisibility.
        List<T> list = field_75299_d.field_70170_p.func_175647_a(field_75307_b, field_75299_d.func_174813_aQ().func_72314_b(range, 4.0, range),
            e -> e != null && (field_82643_g == null || field_82643_g.apply(e)) && func_75296_a(e, false));
        if (list.isEmpty()) return false;
        list.sort(Comparator.comparingDouble(field_75299_d::func_70068_e));
        field_75309_a = list.get(0);
        return true;
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75309_a);
        super.func_75249_e();
    }
}
