/*
 * Creative tab whose overridden method returns a new ItemStack of ItemRegistrar.mobSpawner.
 */
package gg.selleria.mobsystem.registry

import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.ItemStack

object MobSystemCreativeTab : CreativeTabs("borealis_expedition") {
    override fun func_78016_d(): ItemStack = ItemStack(ItemRegistrar.mobSpawner)
}
