/*
 * A single callback object that implements four unrelated interfaces. Each interface method casts
 * the untyped target and extra fields to the types it expects and forwards them to a static
 * helper. The constructor's values must match whichever interface the object is handed to, or the
 * casts throw ClassCastException. Only accept reads mode.
 */
package app.ads2;

import android.app.Application;
import android.preference.Preference;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.facebook.FacebookSdk;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

import mediation.FacebookInitHelper;
import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.fragment.settings.PrivateSettingsFragment;

// Function: Unified Callback Dispatcher
public final class DispatchCallback implements AdsCore.Notifier, NonNullConsumer, 
		FacebookSdk.b, InputNumberDialog.OnAddPrivateNumberListener {
	/**
	 * Read only by accept. Values 1, 2 and 3 pick named branches, and any other value falls
	 * through to the linear parser branch.
	 */
	public final int mode;
	public final Object target;
	public final Object extra;

	public DispatchCallback(Object target, Object extra, int mode) {
		this.mode = mode;
		this.target = target;
		this.extra = extra;
	}

	// Implementation for Facebook SDK (FacebookSdk.b)
	public void a() {
		// Requires target to be a FacebookInitHelper and extra to be a Runnable.
		FacebookInitHelper manager = (FacebookInitHelper) target;
		Runnable callback = (Runnable) extra;

		FacebookInitHelper.LOG.debug("Facebook SDK initialized");
		Application application = manager.application;
		com.facebook.appevents.k_2.c.b(application, null);
		// The callback runs only after the app-events call returns, so an exception thrown there
		// skips it.
		callback.run();
	}

	// Implementation for AdsCore.Notifier (VelvoTra)
	@Override
	public void notifyListener(AdManager.AdEventListener listener) {
		// Always reports a click, whatever the event. target must be a NativeAdListener and extra
		// the placement String.
		AdmobNativeAdProvider.NativeAdListener provider = (AdmobNativeAdProvider.NativeAdListener) target;
		String placement = (String) extra;
		// The placement from extra goes in the scene slot and the provider's impression id in the
		// third.
		listener.onAdClicked(AdType.Native, placement, provider.impressionId);
	}

	// Implementation for NonNullConsumer (Smaato)
	@Override
	public void accept(Object data) {
		// data must match what the chosen branch expects: a ParseResult for modes other than 1.
		switch (mode) {
			case 1: // Consumer<T>
				NonNullConsumerUtils.a((NonNullConsumer) target, (NonNullConsumer) extra,
						data);
				break;
			case 2: // VAST Ad Parser
				AdParser.d(
						(Ad.Builder) target, (List) extra,
						(ParseResult) data);
				break;
			case 3: // VAST Companion Parser
				CompanionParser.e(
						(Companion.Builder) target,
						(List) extra, (ParseResult) data);
				break;
			default: // VAST Linear Parser
				LinearParser.f((Linear.Builder) target, (List) extra,
						(ParseResult) data);
				break;
		}
	}

	// Implementation for OnAddPrivateNumberListener (Messenger)
	@Override
	public void addOnAddPrivate(String number) {
		// target must be the fragment and extra the Preference being confirmed with the entered
		// number.
		PrivateSettingsFragment fragment = (PrivateSettingsFragment) target;
		Preference preference = (Preference) extra;
		PrivateSettingsFragment.onCustomizeNotificationConfirmed(fragment,
				preference, number);
	}
}
