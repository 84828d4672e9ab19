/*
 * Handles editor actions on a title bar's search panel input. On a search action, or any key event
 * carrying Enter, it clears focus from the panel's input view and hides the soft keyboard for the
 * title bar's window. It reports the action handled only when the keyboard service was found.
 */
package app.titlebar.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarEditorActionListener implements TextView.OnEditorActionListener {

    public final TitleBar titleBar;
    public final TitleBar.SearchPanel input;

    public TitleBarEditorActionListener(TitleBar titleBar, TitleBar.SearchPanel input) {
        this.titleBar = titleBar;
        this.input = input;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Stays false for other actions, so the system's default editor handling still runs for
        // them.
        boolean handled = false;
        // On search or enter, drop focus from the input and hide the soft keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            input.inputView.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) titleBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null; focus is still cleared, but the false return lets
            // the event continue to default handling.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(titleBar.getApplicationWindowToken(), 0);
                handled = true;
            }
        }
        return handled;
    }
}
