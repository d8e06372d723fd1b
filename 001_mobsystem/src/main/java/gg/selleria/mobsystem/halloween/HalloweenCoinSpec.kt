package gg.selleria.mobsystem.halloween

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/**
 * Одна монета из списка: идентификатор предмета, мета и вес.
 *
 * Строки имеют вид `modid:item`, `modid:item:meta` или `modid:item=weight` /
 * `modid:item:meta=weight`. Вес по умолчанию — 1. Если предмет недоступен,
 * метод [resolve] возвращает `null`.
 */
data class HalloweenCoinSpec(val itemId: String, val meta: Int, val weight: Int = 1) {

  fun resolve(): Item? = Item.func_111206_d(itemId)

  /**
   * `ItemStack` из этой спецификации на [count] монет. Возвращает пустой
   * стак, если [count] не положителен или предмет недоступен.
   */
  fun stack(count: Int): ItemStack {
    if (count <= 0) return ItemStack.field_190927_a
    val item = resolve() ?: return ItemStack.field_190927_a
    return ItemStack(item, count, meta)
  }

  companion object {
    /** Потолок веса одной записи. */
    const val MAX_WEIGHT = 1_000_000

    private val NAME_PART = Regex("[a-z0-9_.-]+")

    /**
     * Парсит `modid:item`, `modid:item:meta` или `modid:item=weight` /
     * `modid:item:meta=weight`. Возвращает `null` на любой неправильной строке.
     */
    fun parse(entry: String): HalloweenCoinSpec? {
      val raw = entry.trim()
      // More than one '=' makes the entry invalid. For example, "m:coin=2=3" splits into three
      // parts.
      val parts = raw.split("=")
      if (parts.size > 2) return null

      val weight = if (parts.size == 2) {
        val parsed = parts[1].trim().toIntOrNull() ?: return null
        // A weight of 0 is accepted here. The table then skips that entry when picking.
        if (parsed !in 0..MAX_WEIGHT) return null
        parsed
      } else {
        1
      }

      val idParts = parts[0].trim().split(":")
      if (idParts.size !in 2..3) return null
      // Only lowercase letters, digits, '_', '.' and '-' pass, so "Mod:coin" or "m : coin" is
      // rejected.
      if (!NAME_PART.matches(idParts[0]) || !NAME_PART.matches(idParts[1])) return null

      val meta = if (idParts.size == 3) {
        val parsed = idParts[2].toIntOrNull() ?: return null
        // Meta must lie in 0..32767.
        if (parsed !in 0..Short.MAX_VALUE.toInt()) return null
        parsed
      } else {
        0
      }
      // The stored id drops the meta. For example, "m:coin:2=5" gives itemId "m:coin", meta 2,
      // weight 5.
      return HalloweenCoinSpec("${idParts[0]}:${idParts[1]}", meta, weight)
    }

    /**
     * Парсит все [entries] через [parse]. Невалидные элементы отфильтровываются
     * и передаются в [onInvalid].
     */
    fun parseAll(entries: List<String>, onInvalid: (String) -> Unit): List<HalloweenCoinSpec> =
      entries.mapNotNull { parse(it) ?: run { onInvalid(it); null } }
  }
}
