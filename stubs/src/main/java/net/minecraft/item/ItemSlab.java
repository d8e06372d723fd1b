// Stand-in for Minecraft 1.12.2 (net.minecraft.item.ItemSlab): no registry serves Minecraft.
package net.minecraft.item;

import java.util.Objects;
import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSlab extends ItemBlock {
    private final BlockSlab singleSlab, doubleSlab;

    public ItemSlab(Block block, BlockSlab singleSlab, BlockSlab doubleSlab) {
        super(block);
        this.singleSlab = singleSlab;
        this.doubleSlab = doubleSlab;
        func_77656_e(0);
        func_77627_a(true);
    }

    @Override public int func_77647_b(int damage) { return damage; }

    @Override public String func_77667_c(ItemStack stack) { return singleSlab.func_150002_b(stack.func_77960_j()); }

    /** A slab placed onto a matching half (or into the space beside one) makes the double slab. */
    @Override public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.FAIL;
        Comparable<?> type = singleSlab.func_185674_a(stack);
        IBlockState s = world.func_180495_p(pos);
        if (s.func_177230_c() == singleSlab) {
            BlockSlab.EnumBlockHalf half = s.func_177229_b(BlockSlab.field_176554_a);
            if ((facing == EnumFacing.UP && half == BlockSlab.EnumBlockHalf.BOTTOM || facing == EnumFacing.DOWN && half == BlockSlab.EnumBlockHalf.TOP)
                && Objects.equals(s.func_177229_b(singleSlab.func_176551_l()), type)) {
                // Sets the double slab without vanilla's check that no entity is in the space, and
                // plays no place sound.
                if (world.func_180501_a(pos, doubled(type), 11)) stack.func_190918_g(1);
                return EnumActionResult.SUCCESS;
            }
        }
        BlockPos beside = pos.func_177972_a(facing);
        IBlockState b = world.func_180495_p(beside);
        if (b.func_177230_c() == singleSlab) {
            // A single slab of another type beside gives SUCCESS with nothing placed; vanilla
            // falls through to ordinary block placement instead.
            if (Objects.equals(b.func_177229_b(singleSlab.func_176551_l()), type) && world.func_180501_a(beside, doubled(type), 11)) stack.func_190918_g(1);
            return EnumActionResult.SUCCESS;
        }
        return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private IBlockState doubled(Comparable<?> type) {
        return doubleSlab.func_176223_P().func_177226_a((IProperty) doubleSlab.func_176551_l(), (Comparable) type);
    }
}
