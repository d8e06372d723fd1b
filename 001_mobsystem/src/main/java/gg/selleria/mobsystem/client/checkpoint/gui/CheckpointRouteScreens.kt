package gg.selleria.mobsystem.client.checkpoint.gui

import net.minecraft.client.Minecraft
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.Loader

/**
 * Entry points for the editor screen; the screen is only created while [AVAILABLE]
 * (borealis-ui is loaded).
 */
object CheckpointRouteScreens {

    private const val MOD_ID = "borealis-ui"

    @JvmField
    val AVAILABLE: Boolean = Loader.isModLoaded(MOD_ID)

    /** Opens the editor. No-op without borealis-ui installed. */
    fun open(dimension: Int, checkpoints: List<BlockPos>, refusalKey: String) {
        // Returns before the screen is constructed, so no borealis-ui type is used when the mod is
        // absent.
        if (!AVAILABLE) return
        Minecraft.func_71410_x().func_147108_a(
            CheckpointRouteScreen(dimension, checkpoints, refusalKey)
        )
    }

    /**
     * Pushes a fresh snapshot into an open editor for the same dimension — nothing when that
     * dimension isn't open, or when any screen is up that isn't exactly that editor. Returns
     * whether it was consumed.
     */
    fun refresh(dimension: Int, checkpoints: List<BlockPos>, refusalKey: String): Boolean {
        if (!AVAILABLE) return false
        val current = Minecraft.func_71410_x().field_71462_r
        // No screen, or any other screen type, yields false.
        val screen = current as? CheckpointRouteScreen ?: return false
        if (screen.dimension != dimension) return false
        screen.replaceList(checkpoints, refusalKey)
        return true
    }
}
