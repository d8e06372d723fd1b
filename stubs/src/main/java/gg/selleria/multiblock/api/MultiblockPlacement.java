// Stand-in for the multiblock library (mod borealis_multiblock, gg.selleria.multiblock.api.MultiblockPlacement): not available; written from the mod's calls.
package gg.selleria.multiblock.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Footprint checks. A cell blocks a placement when it holds a block that is neither air nor replaceable, or
 * when another assembled multiblock has claimed it. Claims are kept per world.
 */
public final class MultiblockPlacement {
    private static final Map<World, Map<BlockPos, MultiblockController>> CLAIMS = new WeakHashMap<>();

    private MultiblockPlacement() {
    }

    /** The cells of shape placed at origin that block it; ignore (may be null) is never reported. */
    public static List<BlockPos> blockingPositions(World world, BlockPos origin, MultiblockShape shape, BlockPos ignore) {
        List<BlockPos> out = new ArrayList<>();
        for (BlockPos offset : shape.getOffsets()) {
            BlockPos p = origin.func_177982_a(offset.func_177958_n(), offset.func_177956_o(), offset.func_177952_p());
            if (p.equals(ignore)) continue;
            MultiblockController owner = claimant(world, p);
            if (owner != null) {
                out.add(p);
                continue;
            }
            if (world.func_175623_d(p)) continue;
            IBlockState state = world.func_180495_p(p);
            if (!state.func_177230_c().func_176200_f(world, p)) out.add(p);
        }
        return out;
    }

    /** The live assembled controller that claimed p, dropping stale claims. */
    static synchronized MultiblockController claimant(World world, BlockPos p) {
        Map<BlockPos, MultiblockController> claims = CLAIMS.get(world);
        MultiblockController c = claims == null ? null : claims.get(p);
        if (c == null) return null;
        TileEntity tile = c.tile();
        if (c.isAssembled() && tile.func_145831_w() == world && world.func_175625_s(tile.func_174877_v()) == tile) return c;
        claims.remove(p);
        return null;
    }

    static synchronized void claim(World world, List<BlockPos> cells, MultiblockController owner) {
        Map<BlockPos, MultiblockController> claims = CLAIMS.computeIfAbsent(world, w -> new HashMap<>());
        for (BlockPos p : cells) claims.put(p, owner);
    }

    static synchronized void release(World world, MultiblockController owner) {
        Map<BlockPos, MultiblockController> claims = CLAIMS.get(world);
        if (claims != null) claims.values().removeIf(c -> c == owner);
    }
}
