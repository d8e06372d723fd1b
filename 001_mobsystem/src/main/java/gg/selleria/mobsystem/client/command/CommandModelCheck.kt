package gg.selleria.mobsystem.client.command

import gg.selleria.mobsystem.block.spec.StateCheck
import gg.selleria.mobsystem.generated.BLOCK_STATE_CHECKS

import java.io.File

import net.minecraft.block.Block
import net.minecraft.client.Minecraft
import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.server.MinecraftServer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TextComponentString

/**
 * Check that every shipped custom-block state baked to a real model, not the
 * missing-model fallback. Registry names and meta values are not assumed: the model is
 * resolved through the live block registry and the baked-model registry, so a renamed
 * or wrongly-numbered state cannot pass silently. The states checked are those listed
 * in [BLOCK_STATE_CHECKS].
 *
 * A state can resolve to "not missing" while its parented model or texture is still
 * absent; each model's particle sprite is therefore compared against the missing-texture
 * sprite as an independent witness that the entry actually loaded.
 *
 * The report is written to expedition-modelcheck.txt in the game directory.
 */
object CommandModelCheck : CommandBase() {
    private const val REPORT_FILE = "expedition-modelcheck.txt"

    /**
     * This name is what players type after the slash, and the usage string below repeats it.
     */
    override fun func_71517_b(): String = "expeditionmodelcheck"

    override fun func_71518_a(sender: ICommandSender): String = "/expeditionmodelcheck"

    override fun func_82362_a(): Int = 0

    override fun func_184882_a(server: MinecraftServer?, sender: ICommandSender): Boolean = true

    override fun func_184883_a(
        server: MinecraftServer?,
        sender: ICommandSender,
        args: Array<String>,
        pos: BlockPos?,
    ): List<String> = emptyList()

    override fun func_184881_a(server: MinecraftServer?, sender: ICommandSender, args: Array<String>) {
        // Client-only singletons are used, so the command has to run where a client exists. They
        // are fetched once before the loop because the checks below compare by identity.
        val mc = Minecraft.func_71410_x()
        val dispatcher = mc.func_175602_ab()
        val blockModelShapes = dispatcher.func_175023_a()
        val missingModel = blockModelShapes.func_178126_b().func_174951_a()
        val missingSprite = mc.func_147117_R().func_174944_f()

        var checked = 0
        val problems = ArrayList<String>()

        for (check in BLOCK_STATE_CHECKS) {
            val block = Block.field_149771_c.func_82594_a(ResourceLocation("borealis_expedition", check.registryName))
            // Names that do not resolve are reported and skipped. They never count toward
            // `checked`.
            if (block == null) {
                problems += "${check.registryName}: not registered"
                continue
            }

            val state = block.func_176203_a(check.meta)
            val model = dispatcher.func_184389_a(state)
            // `checked` counts only states whose block resolved, so it can be smaller than the
            // size of BLOCK_STATE_CHECKS.
            checked++

            when {
                // Each state gets at most one problem. The sprite test runs only for models that
                // are not the missing model.
                model === missingModel ->
                    problems += "${check.registryName} meta ${check.meta}: missing model"
                model.func_177554_e() === missingSprite ->
                    problems += "${check.registryName} meta ${check.meta}: missing particle sprite"
            }
        }

        val report = buildString {
            appendLine("expedition modelcheck")
            // The name count comes from the check list, so unregistered names are included. Three
            // checks over two names print "checked: 3 state(s) over 2 registry name(s)".
            appendLine("checked: $checked state(s) over ${BLOCK_STATE_CHECKS.map(StateCheck::registryName).distinct().size} registry name(s)")
            appendLine("problems: ${problems.size}")
            for (problem in problems) {
                appendLine("  $problem")
            }
        }

        // Each run overwrites the previous report. A failed write throws before any chat line is
        // sent.
        File(mc.field_71412_D, REPORT_FILE).writeText(report)

        sender.func_145747_a(TextComponentString("modelcheck: $checked state(s), ${problems.size} problem(s)"))
        // Chat shows at most ten problems; the full list is only in the file.
        for (problem in problems.take(10)) {
            sender.func_145747_a(TextComponentString("  $problem"))
        }
        sender.func_145747_a(TextComponentString("wrote $REPORT_FILE"))
    }
}
