package xyz.fenvaria.messenger.shared.data.pojo

/**
 * Message bubble shape; value is what the bubble-style setting stores.
 */
enum class BubbleTheme(val value: String) {
    CIRCLE("circle"),
    SQUARE("square"),
    ROUNDED("round");

    companion object {
        fun fromValue(value: String?): BubbleTheme = values().firstOrNull { it.value == value } ?: ROUNDED
    }
}
