// Stand-in for Minecraft 1.12.2 (net.minecraft.item.ItemDoor): no registry serves Minecraft.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDoor extends Item {
    private final Block block;

    public ItemDoor(Block block) { this.block = block; }

    @Override public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (facing != EnumFacing.UP) return EnumActionResult.FAIL;
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || !block.func_176196_c(world, pos)) return EnumActionResult.FAIL;
        EnumFacing f = EnumFacing.func_176733_a(player.field_70177_z);
        int i = f.func_82601_c(), j = f.func_82599_e();
        boolean right = i < 0 && hitZ < 0.5F || i > 0 && hitZ > 0.5F || j < 0 && hitX > 0.5F || j > 0 && hitX < 0.5F;
        func_179235_a(world, pos, f, block, right);
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    /**
     * Places both halves with the hinge as passed; vanilla's placeDoor also flips it toward
     * neighbouring doors or solid blocks, sets POWERED from redstone and notifies neighbours.
     */
    public static void func_179235_a(World world, BlockPos pos, EnumFacing facing, Block door, boolean rightHinge) {
        IBlockState s = door.func_176223_P().func_177226_a(BlockDoor.field_176520_a, facing)
            .func_177226_a(BlockDoor.field_176521_M, rightHinge ? BlockDoor.EnumHingePosition.RIGHT : BlockDoor.EnumHingePosition.LEFT);
        world.func_180501_a(pos, s.func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.LOWER), 2);
        world.func_180501_a(pos.func_177984_a(), s.func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER), 2);
    }
}
