/*
 * Holds one shared tab per Tab category; the when has no else branch, so each new Tab value needs
 * its own branch here.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.block.spec.Tab
import net.minecraft.creativetab.CreativeTabs

object CatalogCreativeTabs {
    val building = CatalogCreativeTab(Tab.BUILDING)
    val decoration = CatalogCreativeTab(Tab.DECORATION)

    fun of(tab: Tab): CreativeTabs = when (tab) {
        Tab.BUILDING -> building
        Tab.DECORATION -> decoration
    }
}
