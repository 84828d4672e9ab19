package xyz.fenvaria.messenger.shared.util

/**
 * Text helpers.
 */
object StringUtils {

    /** Each word with its first letter upper-cased: "work friends" gives "Work Friends". */
    fun titleize(text: String): String =
        text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
}
