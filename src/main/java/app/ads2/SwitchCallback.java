/*
 * Packs a target, an argument and an integer kind, and reads them differently for each interface
 * method called: VAST extension or linear parse results, a banner click notification, persisting
 * an event record, a theme bubble choice, an AppLovin callback, and codeless-event setup. Only
 * accept and a consult kind; the other methods cast the slots directly, so each creator must
 * choose slot contents for the one callback it registers. initCodelessEvents enables CodelessSetup
 * for the argument string only when the settings object and FacebookSdk both allow it, and any
 * Throwable goes to CrashShield.
 */
package app.ads2;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.hc_2;
import com.applovin.impl.nh_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.facebook.FacebookSdk;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

import xyz.fenvaria.messenger.dialog.BubbleStyleDialog;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;

import banner.BannerAdProvider;
import codeless.AppSettingsFetcher;
import codeless.CodelessSetup;
import crashshield.CrashShield;
import events.EventRecord;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.torvetor.ThinkItem;
import upload.EventUploader;

public final class SwitchCallback implements AdsCore.Notifier, hc_2.a_2, AppSettingsFetcher.Callback, SynchronizationGuard.CriticalSection, NonNullConsumer, BubbleStyleDialog.OnBubbleClickListener {
    public final Object argument;
    public final Object target;
    public final int kind;

    /**
     * The constructor takes target before argument; kind is only meaningful for accept and a.
     */
    public SwitchCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(final Object param2ParseResult) {
        switch (kind) {
            // Kind 6 sends the result to ExtensionParser.c; every other kind, such as 2 or 0, goes
            // to LinearParser.b with the target read as a Linear.Builder.
            case 6:
                ExtensionParser.c((Extension.Builder) this.target, (List) this.argument, (ParseResult) param2ParseResult);
                return;
            default:
                LinearParser.b((Linear.Builder) this.target, (List) this.argument, (ParseResult) param2ParseResult);
        }
    }

    @Override
    public void notifyListener(AdManager.AdEventListener adListener) {
        BannerAdProvider.BannerAdListener bannerAdListener = (BannerAdProvider.BannerAdListener) this.target;
        String str = (String) this.argument;
        // argument holds the scene, while the request id is read from the banner listener's adInfo
        // when the notification runs.
        adListener.onAdClicked(com.velvotra.core.model.AdType.Banner, str, bannerAdListener.adInfo.requestId);
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) target;
        EventRecord eventRecord = (EventRecord) argument;
        // The critical section returns whatever persist returns for this record.
        return uploader.eventStore.persist(eventRecord);
    }

    @Override
    public void onBubbleClick(String str) {
        ThemeSettingFragment themeSettingFragment = (ThemeSettingFragment) this.target;
        ThinkItem themeItem = (ThinkItem) this.argument;
        ThemeSettingFragment.onThemeSelected(themeSettingFragment, themeItem, str);
    }

    @Override
    public void a(Object obj) {
        switch (kind) {
            // Kind 2 reads argument as an Exception and calls r0_2.R; any other kind reads it as
            // nh_2 and calls r0_2.N.
            case 2:
                r0_2.R((s0_2.a_2) this.target, (Exception) this.argument, (s0_2) obj);
                return;
            default:
                r0_2.N((s0_2.a_2) this.target, (nh_2) this.argument, (s0_2) obj);
        }
    }

    public void initCodelessEvents() {
        com.facebook.internal.m_2 appSettings = (com.facebook.internal.m_2) target;
        String str = (String) argument;

        // Skips the whole setup while CrashShield reports CodelessSetup as crashing.
        if (CrashShield.isObjectCrashing(CodelessSetup.class)) {
            return;
        }

        try {
            // A null settings object counts as disabled rather than an error, and both flags must
            // be true before setup runs.
            boolean isCodelessEnabled = appSettings != null && appSettings.h;
            boolean isCodelessEventsEnabled = FacebookSdk.getCodelessSetupEnabled();

            if (isCodelessEnabled && isCodelessEventsEnabled) {
                CodelessSetup.INSTANCE.enable(str);
            }
        } catch (Throwable th) {
            // Any Throwable, including Errors, is passed to CrashShield instead of propagating to
            // the caller.
            CrashShield.handleThrowable(th, CodelessSetup.class);
        }
    }
}
