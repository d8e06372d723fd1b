package gg.selleria.mobsystem.shared.completion

/**
 * The resolved top name: a top-pattern with its `{template}` placeholder substituted by the
 * mob-template name. A pattern without `{template}` yields a fixed top name. A resolved name longer
 * than [MAX_LENGTH] is an operator error and fails loudly.
 *
 * The placeholder is the literal `{template}` and is substituted with a plain [String.replace].
 */
object TopKey {

    /** The maximum length of a resolved top name allowed by server-manager. */
    const val MAX_LENGTH = 32

    /** The literal placeholder the top-pattern carries, substituted with the mob-template name. */
    const val TEMPLATE_PLACEHOLDER = "{template}"

    /**
     * The resolved mob-template top name: the top-pattern with [TEMPLATE_PLACEHOLDER] substituted
     * by [templateName]. A resolved name longer than [MAX_LENGTH] characters fails loudly (operator
     * error).
     */
    fun resolve(pattern: String, templateName: String): String {
        // Every occurrence is replaced: "{template}_best" with "Golem" gives "Golem_best" (10
        // characters). Without the placeholder, the pattern is returned unchanged.
        val resolved = pattern.replace(TEMPLATE_PLACEHOLDER, templateName)
        // Length is counted in UTF-16 chars. Exceeding 32 throws IllegalArgumentException rather
        // than truncating, unlike TopEntryName.
        require(resolved.length <= MAX_LENGTH) {
            "resolved top name '$resolved' is ${resolved.length} characters, server-manager allows at " +
                "most $MAX_LENGTH (pattern '$pattern', template '$templateName')"
        }
        return resolved
    }
}
