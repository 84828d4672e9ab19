package xyz.fenvaria.messenger.shared.data.pojo

/**
 * Light/dark choice; value is what the dark-mode setting stores.
 */
enum class BaseTheme(val value: String) {
    DAY_NIGHT("day_night"),
    ALWAYS_LIGHT("light"),
    ALWAYS_DARK("dark");

    companion object {
        fun fromValue(value: String?): BaseTheme = values().firstOrNull { it.value == value } ?: DAY_NIGHT
    }
}
