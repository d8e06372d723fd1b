// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAIWatchClosest): no registry serves Minecraft.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

/** Now and then looks at the closest entity of a class for 40..80 ticks. */
public class EntityAIWatchClosest extends EntityAIBase {
    protected EntityLiving field_75332_b;
    protected Entity field_75334_a;
    protected float field_75333_c;
    private int lookTime;
    protected float field_75331_e;
    protected Class<? extends Entity> field_75329_f;

    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watchTarget, float maxDistance) { this(entity, watchTarget, maxDistance, 0.02F); }

    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watchTarget, float maxDistance, float chance) {
        field_75332_b = entity;
        field_75329_f = watchTarget;
        field_75333_c = maxDistance;
        field_75331_e = chance;
        func_75248_a(2);
    }

    @Override
    public boolean func_75250_a() {
        if (field_75332_b.func_70681_au().nextFloat() >= field_75331_e) return false;
        if (field_75332_b.func_70638_az() != null) field_75334_a = field_75332_b.func_70638_az();
        if (field_75329_f == EntityPlayer.class) {
            // The nearest player is taken without Minecraft's filter that skips players riding
            // together with the watcher.
            field_75334_a = field_75332_b.field_70170_p.func_184137_a(field_75332_b.field_70165_t, field_75332_b.field_70163_u, field_75332_b.field_70161_v, field_75333_c, false);
        } else {
            field_75334_a = field_75332_b.field_70170_p.func_72857_a(field_75329_f,
                field_75332_b.func_174813_aQ().func_72314_b(field_75333_c, 3.0, field_75333_c), field_75332_b);
        }
        return field_75334_a != null;
    }

    @Override
    public boolean func_75253_b() {
        if (!field_75334_a.func_70089_S()) return false;
        if (field_75332_b.func_70068_e(field_75334_a) > field_75333_c * field_75333_c) return false;
        return lookTime > 0;
    }

    @Override public void func_75249_e() { lookTime = 40 + field_75332_b.func_70681_au().nextInt(40); }
    @Override public void func_75251_c() { field_75334_a = null; }

    @Override
    public void func_75246_d() {
        field_75332_b.func_70671_ap().func_75650_a(field_75334_a.field_70165_t, field_75334_a.field_70163_u + field_75334_a.func_70047_e(),
            field_75334_a.field_70161_v, field_75332_b.func_184649_cE(), field_75332_b.func_70646_bf());
        --lookTime;
    }
}
