/*
 * Selects one of eleven Consumer actions by the int kind fixed at construction. These cover cookie
 * sync, interstitial and rewarded delegates, MRAID callbacks, a rich-media violation report,
 * media-file parse errors, plain Runnables, player registration and two calls on b.a_2.
 * LifecycleDispatcher's release branch hands VIDEO_REGISTRY (kind 9) to Objects.onNotNull, so
 * changing the numbering here changes what that branch does.
 */
package app.dispatch3;

import android.webkit.CookieSyncManager;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.b;

public final class ViewDispatcher implements Consumer {
    public static final ViewDispatcher COOKIE_STOP = new ViewDispatcher(1);
    public static final ViewDispatcher RUNNABLE_CONSUMER = new ViewDispatcher(2);
    public static final ViewDispatcher INTERSTITIAL_CLOSE = new ViewDispatcher(3);
    public static final ViewDispatcher MRAID_VISIBILITY = new ViewDispatcher(4);
    public static final ViewDispatcher MRAID_ACTION = new ViewDispatcher(5);
    public static final ViewDispatcher RICH_MEDIA_VIOLATION = new ViewDispatcher(6);
    public static final ViewDispatcher PARSE_ERROR = new ViewDispatcher(7);
    public static final ViewDispatcher RUNNABLE_TASK = new ViewDispatcher(8);
    public static final ViewDispatcher VIDEO_REGISTRY = new ViewDispatcher(9);
    public static final ViewDispatcher VAST_ELEMENT = new ViewDispatcher(10);

    // Selects the action performed by accept()
    public final int kind;

    /**
     * Kinds outside 0 to 9 run the default branch.
     */
    public ViewDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0: {
                ((CookieSyncManager) value).stopSync();
                break;
            }
            case 1: {
                InterstitialAdBaseDelegate.j((Consumer) value);
                break;
            }
            case 2: {
                RewardedAdDelegate.p((Consumer) value);
                break;
            }
            case 3: {
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            }
            case 4: {
                MraidInteractor.k((MraidInteractor.Callback) value);
                break;
            }
            case 5: {
                ((RichMediaWebView.Callback) value).onAdViolation("JS_PROMPT_DIALOG", "");
                break;
            }
            case 6: {
                MediaFileParser.b((ParseError) value);
                break;
            }
            case 7: {
                ((Runnable) value).run();
                break;
            }
            case 8: {
                DiPlayerLayer.l((DiRegistry) value);
                break;
            }
            case 9: {
                ((b.a_2) value).a();
                break;
            }
            default: {
                ((b.a_2) value).h();
                break;
            }
        }
    }
}
