/*
 * A string block property limited to a fixed list of names, where each value serves as its own
 * name.
 */
package gg.selleria.mobsystem.block.shape

import com.google.common.base.Optional
import net.minecraft.block.properties.PropertyHelper

class PropertyVariant(
    name: String,
    private val values: List<String>
) : PropertyHelper<String>(name, String::class.java) {

    override fun func_177700_c(): Collection<String> = values
    override fun func_177702_a(value: String): String = value

    /**
     * Names not in the list parse to absent. Matching uses String equality, so it is exact and
     * case-sensitive.
     */
    override fun func_185929_b(value: String): Optional<String> =
        if (value in values) Optional.of(value) else Optional.absent()
}
