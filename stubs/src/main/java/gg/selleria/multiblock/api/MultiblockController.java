// Stand-in for the multiblock library (mod borealis_multiblock, gg.selleria.multiblock.api.MultiblockController): not available; written from the mod's calls.
package gg.selleria.multiblock.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The multiblock facet of a master tile entity. Construction touches no world; the world and position are
 * read from the master when needed. assemble() (server) claims the footprint of the current shape when it
 * is clear; disassemble() releases it. State is saved under "Multiblock" {Facing, Assembled}.
 */
public class MultiblockController {
    private static final String NBT_KEY = "Multiblock";
    private final MultiblockMaster master;
    private final MultiblockShape shape;
    private EnumFacing facing = EnumFacing.NORTH;
    private MultiblockShape rotated;
    private boolean assembled;
    private World claimedIn;

    public MultiblockController(MultiblockMaster master, MultiblockShape shape) {
        this.master = master;
        this.shape = shape;
    }

    TileEntity tile() {
        return (TileEntity) master;
    }

    public boolean isAssembled() {
        return assembled;
    }

    /** Turns the shape; only horizontal facings count. */
    public void setFacing(EnumFacing facing) {
        if (facing == null || facing == EnumFacing.UP || facing == EnumFacing.DOWN || facing == this.facing) return;
        this.facing = facing;
        rotated = null;
        tile().func_70296_d();
    }

    /** The shape turned to the current facing. */
    public MultiblockShape currentShape() {
        if (rotated == null) rotated = shape.rotated(facing);
        reclaim();
        return rotated;
    }

    /** Server side: false when the footprint is blocked, else claims it and is assembled. */
    public boolean assemble() {
        World world = tile().func_145831_w();
        if (world == null) return false;
        if (world.field_72995_K) return assembled;
        if (assembled) return true;
        BlockPos pos = tile().func_174877_v();
        if (!MultiblockPlacement.blockingPositions(world, pos, currentShape(), pos).isEmpty()) return false;
        assembled = true;
        reclaim();
        tile().func_70296_d();
        return true;
    }

    /** Releases the footprint; nothing happens when it was never assembled. */
    public void disassemble() {
        if (!assembled) return;
        assembled = false;
        if (claimedIn != null) MultiblockPlacement.release(claimedIn, this);
        claimedIn = null;
        tile().func_70296_d();
    }

    /** Claims the footprint once assembled and in a server world (after assemble or a load from NBT). */
    private void reclaim() {
        World world = tile().func_145831_w();
        if (!assembled || world == null || world.field_72995_K || claimedIn == world) return;
        BlockPos pos = tile().func_174877_v();
        List<BlockPos> cells = new ArrayList<>();
        for (BlockPos o : rotated.getOffsets()) cells.add(pos.func_177982_a(o.func_177958_n(), o.func_177956_o(), o.func_177952_p()));
        MultiblockPlacement.claim(world, cells, this);
        claimedIn = world;
    }

    public void readNbt(NBTTagCompound compound) {
        NBTTagCompound tag = compound.func_74775_l(NBT_KEY);
        String name = tag.func_74779_i("Facing");
        for (EnumFacing f : EnumFacing.values()) if (f.name().equals(name)) setFacingQuietly(f);
        assembled = tag.func_74767_n("Assembled");
    }

    private void setFacingQuietly(EnumFacing f) {
        facing = f;
        rotated = null;
    }

    public NBTTagCompound writeNbt(NBTTagCompound compound) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("Facing", facing.name());
        tag.func_74757_a("Assembled", assembled);
        compound.func_74782_a(NBT_KEY, tag);
        return compound;
    }

    /** Render box of the whole shape in world coordinates. */
    public AxisAlignedBB renderBoundingBox() {
        return currentShape().bounds(tile().func_174877_v());
    }
}
