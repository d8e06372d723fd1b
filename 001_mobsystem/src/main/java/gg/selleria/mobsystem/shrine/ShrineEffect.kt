package gg.selleria.mobsystem.shrine

import java.util.Locale
import net.minecraft.potion.Potion
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.TextFormatting

/**
 * The six shrine effects, split into two kinds: BUFF effects are carried by a potion, INSTANT
 * effects have none.
 */
enum class ShrineEffect(
    val kind: ShrineKind,
    /** The text color of the effect. */
    val color: TextFormatting,
    /** The tint as `0xRRGGBB`. */
    val tintRgb: Int,
) {
    /**
     * Declaration order drives ShrineEffects.poolOf ordering and the uniform fallback index.
     * Renaming a constant changes its id, lang keys and potion registry name.
     */
    WRATH(ShrineKind.BUFF, TextFormatting.RED, 0xFF5555),

    SWIFTNESS(ShrineKind.BUFF, TextFormatting.AQUA, 0x55FFFF),

    PLUNDER(ShrineKind.BUFF, TextFormatting.GOLD, 0xFFAA00),

    HOURGLASS(ShrineKind.INSTANT, TextFormatting.LIGHT_PURPLE, 0xFF55FF),

    BOUNTY(ShrineKind.INSTANT, TextFormatting.GREEN, 0x55FF55),

    FORTUNE(ShrineKind.INSTANT, TextFormatting.YELLOW, 0xFFFF55),
    ;

    /** The machine name — the lower-case enum name. */
    val id: String = name.lowercase(Locale.ROOT)

    /** Lang key for the localized effect name. */
    val nameKey: String = "shrine.borealis_expedition.$id.name"

    /** Lang key for the localized effect description. */
    val descKey: String = "shrine.borealis_expedition.$id.desc"

    /** The registry name of this effect's potion carrier (BUFF kinds only). */
    val potionRegistryName: ResourceLocation = ResourceLocation("borealis_expedition", "shrine_$id")

    /** The [potion], cached after the first successful lookup. */
    private var resolvedPotion: Potion? = null

    /**
     * The carrier [Potion] for a BUFF effect; null for the INSTANT effects, which have none. Looked
     * up in the potion registry on first use rather than held as a constant.
     */
    val potion: Potion?
        get() {
            // INSTANT effects never touch the potion registry.
            if (kind != ShrineKind.BUFF) return null
            resolvedPotion?.let { return it }
            val resolved = Potion.field_188414_b.func_82594_a(potionRegistryName)
            // Only a found potion is cached; a missing one is looked up again on every access.
            return resolved.also { if (it != null) resolvedPotion = it }
        }

    companion object {
        /** Reverse lookup by [id], case-insensitive; null for an unknown string. */
        fun byId(id: String): ShrineEffect? {
            // Locale.ROOT keeps matching independent of the default locale, for example Turkish
            // dotted and dotless i.
            val key = id.lowercase(Locale.ROOT)
            return values().firstOrNull { it.id == key }
        }
    }
}
