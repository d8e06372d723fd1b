package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.block.shape.LecternBlock
import gg.selleria.mobsystem.tileentity.TileLectern
import net.minecraft.block.BlockHorizontal
import net.minecraft.client.model.ModelBook
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer
import net.minecraft.util.ResourceLocation

/**
 * Renders the full vanilla enchanting-table book on the lectern's slab when the lectern's block state
 * says it holds one, rendered via [ModelBook].
 */
class TileLecternRenderer : TileEntitySpecialRenderer<TileLectern>() {

    /**
     * One book model shared by every lectern this renderer draws.
     */
    private val book = ModelBook()

    override fun func_192841_a(te: TileLectern, x: Double, y: Double, z: Double, partialTicks: Float, destroyStage: Int, alpha: Float) {
        val state = te.func_145831_w().func_180495_p(te.func_174877_v())
        // The block may have changed under a lingering tile entity; reading HAS_BOOK from another
        // block's state would throw.
        if (state.func_177230_c() !is LecternBlock) return
        if (!state.func_177229_b(LecternBlock.HAS_BOOK)) return
        val facing = state.func_177229_b(BlockHorizontal.field_185512_D)

        GlStateManager.func_179094_E()
        // Lift the book slightly above the slab top so it doesn't z-fight the surface.
        GlStateManager.func_179137_b(x + 0.5, y + 1.0 + 1.0 / 16.0, z + 0.5)
        // Turn the book to match the block's facing.
        GlStateManager.func_179114_b(-facing.func_176746_e().func_185119_l(), 0f, 1f, 0f)
        // Tilt the pages up, the way a reclining book is read.
        GlStateManager.func_179114_b(67.5f, 0f, 0f, 1f)
        // Offset the model's origin.
        GlStateManager.func_179109_b(0.0f, -0.125f, 0.0f)

        func_147499_a(BOOK_TEXTURE)
        // Culling on so the book's back faces aren't drawn.
        GlStateManager.func_179089_o()
        // The last argument, 1/16, scales model pixels to blocks.
        book.func_78088_a(null, 0f, 0.1f, 0.9f, 1.2f, 0f, 1.0f / 16.0f)
        GlStateManager.func_179121_F()
    }

    /**
     * Not global; the book only draws when the lectern's area is in view.
     */
    override fun func_188185_a(te: TileLectern) = false

    private companion object {
        val BOOK_TEXTURE = ResourceLocation("textures/entity/enchanting_table_book.png")
    }
}
