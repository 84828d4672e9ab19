package xyz.fenvaria.messenger.shared.data

/**
 * The MIME types messages are stored under, and their kinds.
 */
object MimeType {

    const val TEXT_PLAIN = "text/plain"
    const val TEXT_VCARD = "text/vcard"
    const val TEXT_X_VCARD = "text/x-vcard"
    const val IMAGE_GIF = "image/gif"

    fun isStaticImage(mimeType: String?): Boolean =
        mimeType != null && mimeType.startsWith("image/") && mimeType != IMAGE_GIF

    fun isVideo(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("video/")

    fun isAudio(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("audio/")

    fun isVcard(mimeType: String?): Boolean =
        mimeType != null && (mimeType.equals(TEXT_VCARD, true) || mimeType.equals(TEXT_X_VCARD, true))

    /** Media that opens in its own viewer rather than inline: anything not text, image, video, audio or a card. */
    fun isExpandedMedia(mimeType: String?): Boolean =
        mimeType != null && mimeType != TEXT_PLAIN && !mimeType.startsWith("image/") &&
            !isVideo(mimeType) && !isAudio(mimeType) && !isVcard(mimeType)

    /** Whether an MMS part of this type is kept when messages are imported. */
    fun isSupported(mimeType: String?): Boolean =
        mimeType == TEXT_PLAIN || mimeType.let {
            it != null && (it.startsWith("image/") || isVideo(it) || isAudio(it) || isVcard(it))
        }
}
