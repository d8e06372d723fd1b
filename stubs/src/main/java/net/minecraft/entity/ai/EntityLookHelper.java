// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityLookHelper): no registry serves Minecraft.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;

/** Turns head yaw and pitch toward a look position at most by the given speeds per tick. */
public class EntityLookHelper {
    private final EntityLiving field_75659_a;
    private float field_75657_b, field_75658_c;
    private boolean field_75655_d;
    private double field_75656_e, field_75653_f, field_75654_g;

    public EntityLookHelper(EntityLiving entity) { field_75659_a = entity; }

    public void func_75651_a(Entity e, float deltaYaw, float deltaPitch) {
        double y = e instanceof EntityLivingBase ? e.field_70163_u + e.func_70047_e()
            : (e.func_174813_aQ().field_72338_b + e.func_174813_aQ().field_72337_e) / 2.0;
        func_75650_a(e.field_70165_t, y, e.field_70161_v, deltaYaw, deltaPitch);
    }

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
        field_75656_e = x;
        field_75653_f = y;
        field_75654_g = z;
        field_75657_b = deltaYaw;
        field_75658_c = deltaPitch;
        field_75655_d = true;
    }

    public void func_75649_a() {
        EntityLiving e = field_75659_a;
        e.field_70125_A = 0.0F;
        if (field_75655_d) {
            field_75655_d = false;
            double dx = field_75656_e - e.field_70165_t, dy = field_75653_f - (e.field_70163_u + e.func_70047_e()), dz = field_75654_g - e.field_70161_v;
            double horiz = Math.sqrt(dx * dx + dz * dz);
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, horiz) * (180.0 / Math.PI));
            e.field_70125_A = rotate(e.field_70125_A, pitch, field_75658_c);
            e.field_70759_as = rotate(e.field_70759_as, yaw, field_75657_b);
        } else {
            e.field_70759_as = rotate(e.field_70759_as, e.field_70761_aq, 10.0F);
        }
        float rel = wrap(e.field_70759_as - e.field_70761_aq);
        if (!e.func_70661_as().func_75500_f()) {
            if (rel < -75.0F) e.field_70759_as = e.field_70761_aq - 75.0F;
            if (rel > 75.0F) e.field_70759_as = e.field_70761_aq + 75.0F;
        }
    }

    private static float rotate(float angle, float target, float max) {
        float f = wrap(target - angle);
        return angle + Math.max(-max, Math.min(max, f));
    }

    private static float wrap(float v) {
        v %= 360.0F;
        if (v >= 180.0F) v -= 360.0F;
        if (v < -180.0F) v += 360.0F;
        return v;
    }
}
