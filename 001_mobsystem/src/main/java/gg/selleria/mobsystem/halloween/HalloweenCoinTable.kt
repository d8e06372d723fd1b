package gg.selleria.mobsystem.halloween

import java.util.Random

/**
 * Таблица монет с весами.
 *
 * Пул по весу — целая сумма; один равномерный `Random.nextInt(totalWeight)`
 * отображается через обычное кумулятивное вычитание. Записи с нулевым весом
 * пропускаются, а недоступные предметы можно отфильтровать через `available`.
 * `null` означает, что выбрать было нечего.
 */
class HalloweenCoinTable(val entries: List<HalloweenCoinSpec>) {

  fun pick(
    random: Random,
    available: (HalloweenCoinSpec) -> Boolean = { it.resolve() != null },
  ): HalloweenCoinSpec? {
    // Zero-weight and unavailable entries are removed before summing, so they can never be picked.
    val pool = entries.filter { it.weight > 0 && available(it) }
    val total = pool.sumOf { it.weight }
    if (total <= 0) return null
    // With weights 3 and 1, a roll of 0–2 picks the first entry and a roll of 3 picks the second.
    var roll = random.nextInt(total)
    for (spec in pool) {
      if (roll < spec.weight) return spec
      roll -= spec.weight
    }
    return null
  }

  override fun toString(): String =
    entries.joinToString(",") { "${it.itemId}:${it.meta}=${it.weight}" }

  companion object {
    /**
     * Парсит все строки записи через [HalloweenCoinSpec.parseAll]; записи,
     * отвергаемые парсером, выбрасываются и передаются в [onInvalid].
     */
    fun parse(entries: List<String>, onInvalid: (String) -> Unit): HalloweenCoinTable =
      HalloweenCoinTable(HalloweenCoinSpec.parseAll(entries, onInvalid))
  }
}
