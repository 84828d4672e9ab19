/*
 * Keys shared by whoever sends the edit-recipients intent and ComposeActivity, which reads the
 * action and the numbers extra.
 */
package xyz.fenvaria.messenger.activity.compose

/** The intent ComposeActivity is opened with. */
object ComposeConstants {
    const val ACTION_EDIT_RECIPIENTS = "xyz.fenvaria.messenger.EDIT_RECIPIENTS"
    const val EXTRA_EDIT_RECIPIENTS_TITLE = "edit_recipients_title"
    const val EXTRA_EDIT_RECIPIENTS_NUMBERS = "edit_recipients_numbers"
}
