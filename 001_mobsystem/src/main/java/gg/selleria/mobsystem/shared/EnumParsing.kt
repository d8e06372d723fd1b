package gg.selleria.mobsystem.shared

/** Case-insensitively parse a serialized enum name, falling back to the first ordinal. */
inline fun <reified E : Enum<E>> enumFromYaml(raw: String): E =
    enumValues<E>().firstOrNull { it.name.equals(raw.trim(), ignoreCase = true) }
        ?: enumValues<E>().first()
