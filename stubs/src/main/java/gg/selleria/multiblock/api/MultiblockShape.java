// Stand-in for the multiblock library (mod borealis_multiblock, gg.selleria.multiblock.api.MultiblockShape): not available; written from the mod's calls.
package gg.selleria.multiblock.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/**
 * The cells a multiblock occupies (offsets from its master) and its collision boxes (block units, relative
 * to the master's block corner). Immutable; rotated() turns it about the master block's vertical axis.
 */
public final class MultiblockShape {
    private final List<BlockPos> offsets;
    private final List<AxisAlignedBB> boxes;

    private MultiblockShape(List<BlockPos> offsets, List<AxisAlignedBB> boxes) {
        this.offsets = Collections.unmodifiableList(new ArrayList<>(offsets));
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    /** A shape of whole cells: one unit box per offset. */
    public static MultiblockShape of(List<BlockPos> offsets) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (BlockPos o : offsets) {
            boxes.add(new AxisAlignedBB(o.func_177958_n(), o.func_177956_o(), o.func_177952_p(),
                o.func_177958_n() + 1, o.func_177956_o() + 1, o.func_177952_p() + 1));
        }
        return new MultiblockShape(offsets, boxes);
    }

    public static MultiblockShape of(List<BlockPos> offsets, List<AxisAlignedBB> boxes) {
        return new MultiblockShape(offsets, boxes);
    }

    /** Every offset of the box between the two corners, both included. */
    public static List<BlockPos> offsetsOf(int x0, int y0, int z0, int x1, int y1, int z1) {
        List<BlockPos> out = new ArrayList<>();
        for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++)
            for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++)
                for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++) out.add(new BlockPos(x, y, z));
        return out;
    }

    public List<BlockPos> getOffsets() {
        return offsets;
    }

    public List<AxisAlignedBB> getBoxes() {
        return boxes;
    }

    /** This shape turned from facing north to facing; up and down leave it as is. */
    public MultiblockShape rotated(EnumFacing facing) {
        int turns = switch (facing) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        if (turns == 0) return this;
        List<BlockPos> o = new ArrayList<>();
        for (BlockPos p : offsets) {
            int x = p.func_177958_n(), z = p.func_177952_p();
            for (int i = 0; i < turns; i++) {
                int t = x;
                x = -z;
                z = t;
            }
            o.add(new BlockPos(x, p.func_177956_o(), z));
        }
        List<AxisAlignedBB> b = new ArrayList<>();
        for (AxisAlignedBB box : boxes) {
            double ax = box.field_72340_a, az = box.field_72339_c, bx = box.field_72336_d, bz = box.field_72334_f;
            for (int i = 0; i < turns; i++) {
                double nax = 1 - bz, nbx = 1 - az;
                az = ax;
                bz = bx;
                ax = nax;
                bx = nbx;
            }
            b.add(new AxisAlignedBB(ax, box.field_72338_b, az, bx, box.field_72337_e, bz));
        }
        return new MultiblockShape(o, b);
    }

    /** Adds the boxes (placed at pos) that touch entityBox. */
    public void addCollision(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes) {
        for (AxisAlignedBB box : placed(pos)) if (intersects(box, entityBox)) collidingBoxes.add(box);
    }

    /** The nearest hit of the segment start..end on the boxes placed at pos, reported at hitPos; null for a miss. */
    public RayTraceResult rayTrace(BlockPos pos, Vec3d start, Vec3d end, BlockPos hitPos) {
        AxisAlignedBB box = hitBox(pos, start, end);
        if (box == null) return null;
        RayTraceResult hit = box.func_72327_a(start, end);
        return new RayTraceResult(hit.field_72307_f, hit.field_178784_b, hitPos);
    }

    /** The box hit first by the ray from eye to look (placed at pos), or null. */
    public AxisAlignedBB hitBox(BlockPos pos, Vec3d eye, Vec3d look) {
        AxisAlignedBB best = null;
        double bestDistance = Double.MAX_VALUE;
        for (AxisAlignedBB box : placed(pos)) {
            RayTraceResult hit = box.func_72327_a(eye, look);
            if (hit == null) continue;
            double d = eye.func_72438_d(hit.field_72307_f);
            if (d < bestDistance) {
                bestDistance = d;
                best = box;
            }
        }
        return best;
    }

    /** The box around every box of the shape placed at origin (a unit box when the shape has none). */
    public AxisAlignedBB bounds(BlockPos origin) {
        List<AxisAlignedBB> placed = placed(origin);
        if (placed.isEmpty()) return of(Collections.singletonList(origin)).boxes.get(0);
        double ax = Double.MAX_VALUE, ay = Double.MAX_VALUE, az = Double.MAX_VALUE;
        double bx = -Double.MAX_VALUE, by = -Double.MAX_VALUE, bz = -Double.MAX_VALUE;
        for (AxisAlignedBB b : placed) {
            ax = Math.min(ax, b.field_72340_a);
            ay = Math.min(ay, b.field_72338_b);
            az = Math.min(az, b.field_72339_c);
            bx = Math.max(bx, b.field_72336_d);
            by = Math.max(by, b.field_72337_e);
            bz = Math.max(bz, b.field_72334_f);
        }
        return new AxisAlignedBB(ax, ay, az, bx, by, bz);
    }

    private List<AxisAlignedBB> placed(BlockPos pos) {
        List<AxisAlignedBB> out = new ArrayList<>(boxes.size());
        for (AxisAlignedBB b : boxes) out.add(b.func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
        return out;
    }

    private static boolean intersects(AxisAlignedBB a, AxisAlignedBB b) {
        return a.field_72340_a < b.field_72336_d && a.field_72336_d > b.field_72340_a
            && a.field_72338_b < b.field_72337_e && a.field_72337_e > b.field_72338_b
            && a.field_72339_c < b.field_72334_f && a.field_72334_f > b.field_72339_c;
    }
}
