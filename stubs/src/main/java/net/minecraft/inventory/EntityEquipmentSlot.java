// Stand-in for Minecraft 1.12.2 (net.minecraft.inventory.EntityEquipmentSlot): no registry serves Minecraft.
package net.minecraft.inventory;

public enum EntityEquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
