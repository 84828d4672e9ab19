/*
 * Long-click listener with two behaviors chosen by kind. Kind 0 shows a title bar menu label as a
 * positioned toast with a short vibration. Any other kind forwards to the scheduled messages
 * adapter's long-click handler. The untyped target and payload are cast per kind: a TitleBar and a
 * CharSequence for kind 0, otherwise an adapter and a ScheduledMessage.
 */
package app.titlebar.listeners;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class ViewLongClickHandler implements View.OnLongClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewLongClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
           case 0: {
                TitleBar titleBar = (TitleBar) target;
                CharSequence text = (CharSequence) payload;
                // Show the label as a toast just below the pressed view, then give haptic feedback.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The x offset shifts the toast left of the view; for example, a view at x=20 with
                // an offset of 48 gives -28.
                int left = location[0] - titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
                // Clamps a negative left edge to 0 so the toast stays on screen; the -28 above
                // becomes 0.
                int toastX = left < 0 ? 0 : left;
                // Places the toast below the view; for example, top 100, height 56 and offset 8
                // give y=164.
                int toastY = titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y) + view.getHeight() + location[1];
                Toast toast = Toast.makeText(titleBar.getContext(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.LEFT, toastX, toastY);
                toast.show();
                Vibrator vibrator = (Vibrator) titleBar.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // Without a vibrator service the toast still shows; only the haptic pulse is
                // skipped.
                if (vibrator != null) {
                    vibrator.vibrate(50);
                }
                // Returning true consumes the long press, so no ordinary click is delivered for
                // it.
                return true;
           }

           default:
                // The adapter's return value decides whether the long press is consumed.
                return ScheduledMessagesAdapter.onMessageLongClick((ScheduledMessagesAdapter) target, (ScheduledMessage) payload, view);
        }
    }
}
