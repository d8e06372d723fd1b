/*
 * Declares two constant limits: the maximum template length and the maximum number of templates.
 */
package gg.selleria.mobsystem.shared.completion

object CompletionLimits {
    const val MAX_TEMPLATE_LENGTH = 64
    const val MAX_TEMPLATES = 256
}
