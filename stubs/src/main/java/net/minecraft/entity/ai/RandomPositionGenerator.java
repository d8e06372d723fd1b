// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.RandomPositionGenerator): no registry serves Minecraft.
package net.minecraft.entity.ai;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

/** Ten random tries around the creature (inside its home range) for a spot it can stand on. */
public class RandomPositionGenerator {
    public static Vec3d func_75463_a(EntityCreature e, int xz, int y) { return generate(e, xz, y, null, true); }
    public static Vec3d func_191377_b(EntityCreature e, int xz, int y) { return generate(e, xz, y, null, false); }

    public static Vec3d func_75464_a(EntityCreature e, int xz, int y, Vec3d target) {
        return generate(e, xz, y, new Vec3d(target.field_72450_a - e.field_70165_t, target.field_72448_b - e.field_70163_u, target.field_72449_c - e.field_70161_v), true);
    }

    public static Vec3d func_75461_b(EntityCreature e, int xz, int y, Vec3d away) {
        return generate(e, xz, y, new Vec3d(e.field_70165_t - away.field_72450_a, e.field_70163_u - away.field_72448_b, e.field_70161_v - away.field_72449_c), true);
    }

    private static Vec3d generate(EntityCreature e, int xz, int y, Vec3d dir, boolean waterAllowed) {
        Random r = e.func_70681_au();
        boolean restrict = false;
        if (e.func_110175_bO()) {
            BlockPos h = e.func_180486_cf();
            double dx = h.func_177958_n() - Math.floor(e.field_70165_t), dy = h.func_177956_o() - Math.floor(e.field_70163_u), dz = h.func_177952_p() - Math.floor(e.field_70161_v);
            double d1 = e.func_110174_bM() + xz;
            restrict = dx * dx + dy * dy + dz * dz + 4.0 < d1 * d1;
        }
        boolean found = false;
        float best = -99999.0F;
        int bx = 0, by = 0, bz = 0;
        for (int i = 0; i < 10; i++) {
            int l = r.nextInt(2 * xz + 1) - xz, m = r.nextInt(2 * y + 1) - y, n = r.nextInt(2 * xz + 1) - xz;
            if (dir != null && l * dir.field_72450_a + n * dir.field_72449_c < 0.0) continue;
            if (e.func_110175_bO() && xz > 1) {
                BlockPos h = e.func_180486_cf();
                l += e.field_70165_t > h.func_177958_n() ? -r.nextInt(xz / 2) : r.nextInt(xz / 2);
                n += e.field_70161_v > h.func_177952_p() ? -r.nextInt(xz / 2) : r.nextInt(xz / 2);
            }
            BlockPos pos = new BlockPos(l + e.field_70165_t, m + e.field_70163_u, n + e.field_70161_v);
            if (restrict && !e.func_180485_d(pos) || !e.func_70661_as().func_188555_b(pos)) continue;
            // Unlike Minecraft, the land-only search does not first lift the spot above solid
            // blocks before testing it for water.
            if (!waterAllowed && e.field_70170_p.func_180495_p(pos).func_185904_a() == Material.field_151586_h) continue;
            float w = e.func_180484_a(pos);
            if (w > best) { best = w; bx = l; by = m; bz = n; found = true; }
        }
        return found ? new Vec3d(bx + e.field_70165_t, by + e.field_70163_u, bz + e.field_70161_v) : null;
    }
}
