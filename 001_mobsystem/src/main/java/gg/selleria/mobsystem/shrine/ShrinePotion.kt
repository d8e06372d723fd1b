package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.config.MobSystemConfig
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.ai.attributes.AttributeModifier
import net.minecraft.potion.Potion
import net.minecraft.potion.PotionEffect
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.TextFormatting
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

/**
 * [Potion] backing a BUFF shrine effect. WRATH and SWIFTNESS add attribute modifiers whose amounts
 * come from [MobSystemConfig.Shrines].
 */
class ShrinePotion(val effect: ShrineEffect) : Potion(
    /* isBadEffect = */ false,
    /* liquidColor = */ liquidColorOf(effect),
) {

    init {
        // Constructing one for a non-BUFF effect throws IllegalArgumentException.
        require(effect.kind == ShrineKind.BUFF) { "ShrinePotion is only valid for BUFF effects, got $effect" }
        setRegistryName(effect.potionRegistryName)
        func_76390_b("effect.borealis_expedition.shrine_${effect.id}")
        func_188413_j()
        applyConfig()
    }

    /** (Re-)registers the attribute modifier with the live values from [MobSystemConfig.Shrines]. */
    fun applyConfig() {
        // Vanilla keeps one modifier per attribute, so calling this again replaces the previous
        // entry instead of stacking it.
        when (effect) {
            // The registered amount is not what applies: getAttributeModifierAmount reads the live
            // step, e.g. step 2.0 at amplifier 1 gives +4.0 damage.
            ShrineEffect.WRATH -> func_111184_a(
                SharedMonsterAttributes.field_111264_e,
                WRATH_MODIFIER_UUID,
                MobSystemConfig.Shrines.wrathDamageStep,
                OPERATION_ADD,
            )
            // SWIFTNESS keeps the base scaling, registered amount × (amplifier + 1); an amount of
            // 0.2 at amplifier 0 gives speed × 1.2.
            ShrineEffect.SWIFTNESS -> func_111184_a(
                SharedMonsterAttributes.field_111263_d,
                SWIFTNESS_MODIFIER_UUID,
                MobSystemConfig.Shrines.swiftnessSpeed,
                OPERATION_MULTIPLY_TOTAL,
            )
            else -> Unit
        }
    }

    // WRATH scales the configured per-level damage step by (amplifier + 1).
    override fun func_111183_a(amplifier: Int, modifier: AttributeModifier): Double =
        if (effect == ShrineEffect.WRATH) MobSystemConfig.Shrines.wrathDamageStep * (amplifier + 1)
        else super.func_111183_a(amplifier, modifier)

    /** No periodic effect ticks. */
    override fun func_76397_a(duration: Int, amplifier: Int): Boolean = false

    override fun func_76400_d(): Boolean = true

    /** Draws the icon in the inventory effect list. */
    @SideOnly(Side.CLIENT)
    override fun renderInventoryEffect(x: Int, y: Int, effect: PotionEffect, mc: Minecraft) {
        drawIcon(mc, x + INVENTORY_ICON_DX, y + INVENTORY_ICON_DY, 1f)
    }

    /** Draws the icon on the HUD at the given alpha. */
    @SideOnly(Side.CLIENT)
    override fun renderHUDEffect(x: Int, y: Int, effect: PotionEffect, mc: Minecraft, alpha: Float) {
        drawIcon(mc, x + HUD_ICON_DX, y + HUD_ICON_DY, alpha)
    }

    @SideOnly(Side.CLIENT)
    private fun drawIcon(mc: Minecraft, x: Int, y: Int, alpha: Float) {
        mc.func_110434_K().func_110577_a(ICON_SHEET)
        GlStateManager.func_179147_l()
        // Alpha in the tint fades the HUD icon; blending must be on for it to show.
        GlStateManager.func_179131_c(1f, 1f, 1f, alpha)
        // u = slot × 18, e.g. PLUNDER at slot 2 reads from x = 36.
        Gui.func_146110_a(
            x,
            y,
            (iconSlot(effect) * ICON_SIZE).toFloat(),
            0f,
            ICON_SIZE,
            ICON_SIZE,
            SHEET_WIDTH,
            SHEET_HEIGHT,
        )
        // Resets the tint so later GUI drawing is not faded; blending stays enabled.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
    }

    companion object {
        /** Icon strip shared by the shrine potions: one 18×18 slot per effect. */
        private val ICON_SHEET = ResourceLocation("borealis_expedition", "textures/gui/shrine_effects.png")

        private const val ICON_SIZE = 18

        /**
         * Four slots wide (72 px); a fifth icon needs this widened, or its u coordinate runs past
         * the sheet.
         */
        private const val SHEET_WIDTH = ICON_SIZE * 4f

        private const val SHEET_HEIGHT = ICON_SIZE.toFloat()

        private const val INVENTORY_ICON_DX = 6

        private const val INVENTORY_ICON_DY = 7

        private const val HUD_ICON_DX = 3

        private const val HUD_ICON_DY = 3

        /** The effect's 18×18 slot on the 72×18 `shrine_effects.png` strip. */
        private fun iconSlot(effect: ShrineEffect): Int = when (effect) {
            // Every other BUFF effect shares the last slot.
            ShrineEffect.WRATH -> 0
            ShrineEffect.SWIFTNESS -> 1
            ShrineEffect.PLUNDER -> 2
            else -> 3
        }

        /**
         * Called for the superclass constructor argument, before the instance exists, so it lives
         * in the companion. Unlisted colours give white.
         */
        private fun liquidColorOf(effect: ShrineEffect) = when (effect.color) {
            TextFormatting.RED -> 0xFF5555
            TextFormatting.AQUA -> 0x55FFFF
            TextFormatting.GOLD -> 0xFFAA00
            TextFormatting.LIGHT_PURPLE -> 0xFF55FF
            TextFormatting.GREEN -> 0x55FF55
            TextFormatting.YELLOW -> 0xFFFF55
            else -> 0xFFFFFF
        }

        /** Attribute modifier operation: add the amount. */
        private const val OPERATION_ADD = 0

        /** Attribute modifier operation: multiply the total by (1 + amount). */
        private const val OPERATION_MULTIPLY_TOTAL = 2

        // Stable identities for the two attribute modifiers.
        private const val WRATH_MODIFIER_UUID = "6a1b5b92-2f2c-4a77-9a2f-0b0ab5a1c001"

        private const val SWIFTNESS_MODIFIER_UUID = "6a1b5b92-2f2c-4a77-9a2f-0b0ab5a1c002"
    }
}
