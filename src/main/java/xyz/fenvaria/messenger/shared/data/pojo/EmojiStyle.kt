package xyz.fenvaria.messenger.shared.data.pojo

/**
 * Emoji set; value is what the emoji-style setting stores.
 */
enum class EmojiStyle(val value: String) {
    DEFAULT("default"),
    ANDROID_O("android_o");

    companion object {
        fun fromValue(value: String?): EmojiStyle = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
