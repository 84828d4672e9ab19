/*
 * Forwards touch events on a view to one of four handlers picked by kind, each receiving the
 * captured target, the view and the event. The handler's boolean is returned unchanged, so the
 * handler decides whether the event is consumed or also goes on to the view's own onTouchEvent.
 */
package app.dispatch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.y3_2;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

import gesture.GestureHelper;

import xyz.fenvaria.messenger.activity.notification.ReplyLayoutInitializer;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                return y3_2.c((y3_2) target, view, motionEvent);
            case 1:
                return RichMediaWebView.a((GestureDetector) target, view, motionEvent);
            case 2:
                return ReplyLayoutInitializer.onReplyTouch((GestureHelper) target, view, motionEvent);
            // Kind 3 and any higher value end up here.
            default:
                return AttachmentInitializer.onAttachTouch((AttachmentInitializer) target, view, motionEvent);
        }
    }
}
