/*
 * Turns one Consumer type into twelve small callbacks: each constant fixes an int kind, and
 * accept() switches on it, casts the incoming value to the type that branch needs and runs one
 * action on it. Kinds 0 to 10 have their own cases, while kind 11 and any other value fall to the
 * default, which calls clear() on field g of a b. The dispatcher keeps no state beyond kind. A
 * non-null value of the wrong type fails with ClassCastException at the cast.
 */
package app.dispatch3;

import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.b;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ActionDispatcher implements Consumer {
    /**
     * Declaration order gives these constants kinds 0 to 11, the same numbers the switch in
     * accept() tests; the int passed here, not the constant's name, decides what runs.
     */
    public static final ActionDispatcher BROWSER_FIELD_CLEAR = new ActionDispatcher(0);
    public static final ActionDispatcher BROWSER_RELOAD = new ActionDispatcher(1);
    public static final ActionDispatcher CONTENT_DESTROY = new ActionDispatcher(2);
    public static final ActionDispatcher VIEWMODEL_CONSUMER = new ActionDispatcher(3);
    public static final ActionDispatcher UB_REGISTRY = new ActionDispatcher(4);
    public static final ActionDispatcher FUNCTION_UTILS = new ActionDispatcher(5);
    public static final ActionDispatcher MRAID_VISIBILITY = new ActionDispatcher(6);
    public static final ActionDispatcher RICH_MEDIA_LOADED = new ActionDispatcher(7);
    public static final ActionDispatcher VAST_ERROR = new ActionDispatcher(8);
    public static final ActionDispatcher VAST_COMPLETE = new ActionDispatcher(9);
    public static final ActionDispatcher VAST_PROGRESS = new ActionDispatcher(10);
    public static final ActionDispatcher VAST_CLEAR = new ActionDispatcher(11);

    // Selects the action performed by accept()
    public final int kind;

    /**
     * Any int is accepted without a range check; kinds with no case of their own, including
     * negatives, run the default branch.
     */
    public ActionDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0: {
                ((a_2) value).f = null;
                break;
            }
            case 1: {
                final a_2 info = (a_2) value;
                // reload() is called on whatever Objects.requireNonNull returns for info.b.e; info
                // and info.b are dereferenced directly, so a null in either throws
                // NullPointerException before that check is reached.
                Objects.requireNonNull(info.b.e).reload();
                break;
            }
            case 2: {
                ((AdContentView) value).destroy();
                break;
            }
            case 3: {
                // Kinds 3, 4 and 5 hand the value to a static helper in another class; kind 5
                // passes it with no cast at all, so a value of any type reaches FunctionUtils.a.
                SmaatoSdkViewModel.a((Consumer) value);
                break;
            }
            case 4: {
                UbCommonInterface.d((DiRegistry) value);
                break;
            }
            case 5: {
                FunctionUtils.a(value);
                break;
            }
            case 6: {
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            }
            case 7: {
                ((RichMediaWebView.Callback) value).onWebViewLoaded();
                break;
            }
            case 8: {
                ((VastVideoPlayer.EventListener) value).onAdError();
                break;
            }
            case 9: {
                ((VastVideoPlayer.EventListener) value).onComplete();
                break;
            }
            case 10: {
                ((VastVideoAdPlayerView) value).showProgressIndicator(true);
                break;
            }
            // Reached by VAST_CLEAR (kind 11) and by any kind above 11 or below 0.
            default: {
                ((b) value).g.clear();
                break;
            }
        }
    }
}
