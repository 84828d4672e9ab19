package xyz.fenvaria.messenger.shared.util

import android.content.Context

/**
 * Finds a one-time code in a message: a 4 to 8 digit number in a text that speaks of a code.
 */
object OneTimePasswordParser {

    private val CODE = Regex("(?<![0-9A-Za-z])([0-9]{4,8})(?![0-9A-Za-z])")

    private val ENGLISH = listOf("code", "otp", "verification", "verify", "password", "passcode", "pin", "one-time", "one time")

    private val BY_LANGUAGE = mapOf(
        "zh" to listOf("验证码", "校验码", "动态码", "驗證碼", "密码"),
        "es" to listOf("código", "clave", "verificación", "contraseña"),
        "pt" to listOf("código", "senha", "verificação"),
        "fr" to listOf("code", "vérification", "mot de passe"),
        "de" to listOf("code", "bestätigung", "passwort", "kennwort"),
        "it" to listOf("codice", "verifica", "password"),
        "ru" to listOf("код", "пароль", "подтверждения"),
        "ja" to listOf("認証", "確認コード", "パスワード"),
        "ko" to listOf("인증", "비밀번호", "코드"),
        "tr" to listOf("kod", "doğrulama", "şifre"),
        "vi" to listOf("mã", "xác thực", "xác minh"),
        "id" to listOf("kode", "verifikasi", "sandi"),
        "ar" to listOf("رمز", "كود", "التحقق")
    )

    /** The code of an English message, else null. */
    fun getOtp(text: String): String? = find(text, ENGLISH)

    /** The code of a message in the user's language, else null. */
    fun getOtp(context: Context, text: String): String? {
        val language = context.resources.configuration.locales[0].language
        return find(text, BY_LANGUAGE[language] ?: return null)
    }

    private fun find(text: String, keywords: List<String>): String? {
        val lower = text.lowercase()
        val keywordAt = keywords.mapNotNull { k -> lower.indexOf(k).takeIf { it >= 0 } }.minOrNull() ?: return null
        val codes = CODE.findAll(text).toList()
        if (codes.isEmpty()) return null
        // the code nearest the keyword
        return codes.minByOrNull { Math.abs(it.range.first - keywordAt) }!!.groupValues[1]
    }
}
