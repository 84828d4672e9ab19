/*
 * Stores a target, an argument and a kind, and interprets them per interface method: a native-ad
 * click notification, VAST parse results, a font-size choice, and a remote-config continuation.
 * Only accept looks at kind, picking one of five VAST handlers; the other methods cast the slots
 * directly. Each creator must put into the slots the types that the callback it registers expects.
 */
package app.ads2;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;
import java.util.Set;

import xyz.fenvaria.messenger.dialog.FontSizeDialog;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;

import app.torvetor.ThinkItem;

public final class VastParseCallback implements AdsCore.Notifier, Continuation, NonNullConsumer, FontSizeDialog.OnFontClickListener {
    public final Object argument;
    public final Object target;
    public final int kind;

    public VastParseCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void notifyListener(AdManager.AdEventListener adListener) {
        // For click notifications, argument is the scene and target the request id, so a creator
        // must pass the request id in the constructor's first parameter.
        String str = (String) argument;
        String str2 = (String) target;
        adListener.onAdClicked(com.velvotra.core.model.AdType.Native, str, str2);
    }

    @Override
    public void accept(final Object param2ParseResult) {
        int kind = this.kind;
        // Kind 4 builds the VAST tree from a Set and a nested consumer, 5 parses a companion, 6 a
        // linear, and 7 a verification into two lists; any other kind, such as 0 or 8, goes to
        // WrapperParser.i.
        if (kind == 4) {
            VastTreeBuilder.a((Set) this.target, (NonNullConsumer) this.argument, (VastResult) param2ParseResult);
        } else if (kind == 5) {
            CompanionParser.c((Companion.Builder) this.target, (List) this.argument, (ParseResult) param2ParseResult);
        } else if (kind == 6) {
            LinearParser.a((Linear.Builder) this.target, (List) this.argument, (ParseResult) param2ParseResult);
        } else if (kind == 7) {
            VerificationParser.a((List) this.target, (List) this.argument, (ParseResult) param2ParseResult);
        } else {
            WrapperParser.i((Wrapper.Builder) this.target, (List) this.argument, (ParseResult) param2ParseResult);
        }
    }

    @Override
    public void onFontClick(String str) {
        ThemeSettingFragment themeSettingFragment = (ThemeSettingFragment) this.target;
        ThinkItem fontItem = (ThinkItem) this.argument;
        // The chosen font label str is forwarded together with the item to the fragment's static
        // handler.
        ThemeSettingFragment.onFontSizeSelected(themeSettingFragment, fontItem, str);
    }

    @Override
    public Object then(Task task) {
        ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.target;
        Task fetchTask = (Task) this.argument;
        // Passes both the captured fetch task and the task that just completed.
        return ConfigRealtimeHttpClient.a(configRealtimeHttpClient, fetchTask, task);
    }
}
