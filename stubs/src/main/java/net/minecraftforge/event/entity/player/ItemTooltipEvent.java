// Stand-in for Forge 1.12.2 (net.minecraftforge.event.entity.player.ItemTooltipEvent): no registry serves Forge.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Extends Event directly and has no tooltip flags, unlike Forge's PlayerEvent subclass.
 */
public class ItemTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final EntityPlayer entityPlayer;
    private final List<String> toolTip;

    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer entityPlayer, List<String> toolTip) {
        this.itemStack = itemStack;
        this.entityPlayer = entityPlayer;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() { return itemStack; }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    public List<String> getToolTip() { return toolTip; }
}
