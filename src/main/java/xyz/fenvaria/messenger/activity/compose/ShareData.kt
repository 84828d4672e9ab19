/*
 * Pairs a MIME type with a string payload for shared content.
 */
package xyz.fenvaria.messenger.activity.compose

data class ShareData(val mimeType: String, val data: String)
