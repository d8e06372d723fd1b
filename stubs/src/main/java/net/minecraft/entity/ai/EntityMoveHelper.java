// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityMoveHelper): no registry serves Minecraft.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;

/** Turns the entity toward the move target and sets its forward speed from the movement-speed attribute. */
public class EntityMoveHelper {
    protected final EntityLiving field_75648_a;
    protected double field_75646_b, field_75647_c, field_75644_d;
    protected double field_75645_e;
    protected float field_188489_f, field_188490_g;
    public Action field_188491_h = Action.WAIT;

    public EntityMoveHelper(EntityLiving entity) { field_75648_a = entity; }

    public boolean func_75640_a() { return field_188491_h == Action.MOVE_TO; }

    public void func_75642_a(double x, double y, double z, double speed) {
        field_75646_b = x;
        field_75647_c = y;
        field_75644_d = z;
        field_75645_e = speed;
        field_188491_h = Action.MOVE_TO;
    }

    public void func_188488_a(float forward, float strafe) {
        field_188491_h = Action.STRAFE;
        field_188489_f = forward;
        field_188490_g = strafe;
        field_75645_e = 0.25;
    }

    public void func_75641_c() {
        EntityLiving e = field_75648_a;
        float attr = (float) e.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
        // Unlike Minecraft, the strafe is applied as given, without the check that zeroes forward
        // and sideways movement when the spot it would step onto is not walkable.
        if (field_188491_h == Action.STRAFE) {
            float speed = (float) field_75645_e * attr;
            e.func_70659_e(speed);
            e.func_191989_p(field_188489_f);
            e.func_184646_p(field_188490_g);
            field_188491_h = Action.WAIT;
        } else if (field_188491_h == Action.MOVE_TO) {
            field_188491_h = Action.WAIT;
            double dx = field_75646_b - e.field_70165_t, dy = field_75647_c - e.field_70163_u, dz = field_75644_d - e.field_70161_v;
            if (dx * dx + dy * dy + dz * dz < 2.500000277905201E-7) {
                e.func_191989_p(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            e.field_70177_z = func_75639_a(e.field_70177_z, yaw, 90.0F);
            e.func_70659_e((float) (field_75645_e * attr));
            if (dy > e.field_70138_W && dx * dx + dz * dz < Math.max(1.0F, e.field_70130_N)) {
                e.func_70683_ar().func_75660_a();
                field_188491_h = Action.JUMPING;
            }
        } else if (field_188491_h == Action.JUMPING) {
            e.func_70659_e((float) (field_75645_e * attr));
            if (e.field_70122_E) field_188491_h = Action.WAIT;
        } else {
            e.func_191989_p(0.0F);
        }
    }

    protected float func_75639_a(float angle, float target, float maxIncrease) {
        float f = target - angle;
        f %= 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        f = Math.max(-maxIncrease, Math.min(maxIncrease, f));
        float r = angle + f;
        if (r < 0.0F) r += 360.0F;
        else if (r > 360.0F) r -= 360.0F;
        return r;
    }

    public enum Action { WAIT, MOVE_TO, STRAFE, JUMPING }
}
