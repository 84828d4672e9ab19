/*
 * Turns the add-auto-reply dialog's result into a stored auto reply. onDialogClick ignores every
 * button except the positive one, and it also ignores a message that is empty or only whitespace.
 * Otherwise it builds an AutoReply tagged with the current auto-reply mode type, takes the
 * recipient field's text as the pattern and the message as the response, and inserts it through
 * DataSource.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.ex.chips.RecipientEditTextView;

import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;

/** The auto replies; its dialog adds one to the current mode, for the numbers chosen. */
public class AutoReplySettingsFragment extends Fragment {
    public static void onDialogClick(RecipientEditTextView recipients, EditText message, AutoReplySettingsFragment fragment,
                                     DialogInterface dialog, int which) {
        // Trimming is used only for this check: a message such as "  hi " passes and is stored
        // with its spaces, because the response below reads the untrimmed text.
        if (which != DialogInterface.BUTTON_POSITIVE || message.getText().toString().trim().isEmpty()) {
            return;
        }
        AutoReply reply = new AutoReply();
        reply.setType(Settings.INSTANCE.getCurrentAutoReplyModeType());
        // The pattern is the recipient field's whole text, not a list of numbers parsed from it.
        reply.setPattern(recipients.getText().toString());
        reply.setResponse(message.getText().toString());
        // insertAutoReply gives the reply a generated id when its id is not positive; the returned
        // id or -1 is not used here.
        DataSource.INSTANCE.insertAutoReply(fragment.requireContext(), reply, false);
    }
}
