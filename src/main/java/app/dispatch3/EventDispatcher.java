/*
 * Routes one Consumer call to one of twelve actions chosen by the int kind fixed at construction.
 * accept() casts the incoming value to the type its branch needs. It then either calls a method on
 * the value, such as an MRAID hide, a close click or a rich-media violation report, or passes it
 * to a static helper in a quality-reporter, web-view, interstitial, rewarded, rich-media or video
 * class. Kind 11, like any unlisted value, runs the default, which treats the value as a Runnable.
 */
package app.dispatch3;

import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.b;

public final class EventDispatcher implements Consumer {
    /**
     * Constants take kinds 0 to 11 in declaration order, matching the switch cases.
     */
    public static final EventDispatcher BROWSER_STOP_SYNC = new EventDispatcher(0);
    public static final EventDispatcher QUALITY_REPORTER = new EventDispatcher(1);
    public static final EventDispatcher WEBVIEW_LAYER = new EventDispatcher(2);
    public static final EventDispatcher INTERSTITIAL_DELEGATE = new EventDispatcher(3);
    public static final EventDispatcher REWARDED_DELEGATE = new EventDispatcher(4);
    public static final EventDispatcher RICH_MEDIA_LIGHT = new EventDispatcher(5);
    public static final EventDispatcher MRAID_HIDE = new EventDispatcher(6);
    public static final EventDispatcher CLOSE_CLICK = new EventDispatcher(7);
    public static final EventDispatcher RICH_MEDIA_VIOLATION = new EventDispatcher(8);
    public static final EventDispatcher VIDEO_REGISTRY = new EventDispatcher(9);
    public static final EventDispatcher VAST_SHOW = new EventDispatcher(10);
    public static final EventDispatcher RUNNABLE_TASK = new EventDispatcher(11);

    // Selects the action performed by accept()
    public final int kind;

    public EventDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0: {
                ((a_2) value).b.d.startSync();
                break;
            }
            case 1: {
                // Kinds 1 to 5 and 9 each hand the value to a static helper: kinds 1, 2, 5 and 9
                // cast it to DiRegistry, and kinds 3 and 4 cast it to Consumer.
                DiAdQualityViolationReporterLayer.b((DiRegistry) value);
                break;
            }
            case 2: {
                DiWebViewLayer.b((DiRegistry) value);
                break;
            }
            case 3: {
                InterstitialAdBaseDelegate.i((Consumer) value);
                break;
            }
            case 4: {
                RewardedAdDelegate.r((Consumer) value);
                break;
            }
            case 5: {
                RichMediaLightModuleInterface.l((DiRegistry) value);
                break;
            }
            case 6: {
                ((MraidInteractor.Callback) value).processHide();
                break;
            }
            case 7: {
                ((ClosableView.OnCloseClickListener) value).onCloseClick();
                break;
            }
            case 8: {
                ((RichMediaWebView.Callback) value).onAdViolation("JS_ALERT_DIALOG", "");
                break;
            }
            case 9: {
                VideoModuleInterface.y((DiRegistry) value);
                break;
            }
            case 10: {
                ((b.a_2) value).b();
                break;
            }
            default: {
                ((Runnable) value).run();
                break;
            }
        }
    }
}
