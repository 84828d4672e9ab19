/*
 * Adapts one ValueAnimator update callback to four different per-frame handlers, chosen by the
 * kind passed to the constructor. The two stored objects are untyped and are cast on every frame
 * to the types the chosen handler expects, so the constructor arguments must match the kind.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.s8_2;
import com.inmobi.media.t0_2;

import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.shared.util.AnimationUtils;

public final class AnimatorDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public AnimatorDispatcher(ViewGroup.LayoutParams layoutParams, Object second, int i) {
        this.kind = i;
        this.first = layoutParams;
        this.second = second;
    }

    /**
     * Kinds 0, 1 and 2 each select their own handler, and every other kind value falls to the
     * default branch. A pair whose types don't match the kind fails with ClassCastException on the
     * first animation frame, not at construction.
     */
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                t0_2.a((s8_2.a_2) first, (View) second, valueAnimator);
                return;
            case 1:
                SmartReplyManager.animateLayoutHeight((ViewGroup.LayoutParams) first, (SmartReplyManager) second, valueAnimator);
                return;
            case 2:
                AttachmentInitializer.animateMarginIn((ViewGroup.MarginLayoutParams) first, (AttachmentInitializer) second, valueAnimator);
                return;
            default:
                AnimationUtils.animateLayoutParams((RecyclerView.LayoutParams) first, (View) second, valueAnimator);
                return;
        }
    }
}
