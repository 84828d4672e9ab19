/*
 * Implements many unrelated callback interfaces in one class and picks behaviour from an integer
 * type code fixed when the instance is built. Eighteen shared instances cover codes 0 to 17. Only
 * a(Bundle), a() and apply branch on the code; every other method behaves the same for all
 * instances and forwards its argument to a single library call. MaxRewardedProvider hands
 * VARIANT_0 to AdsCore.dispatch after a rewarded load, and notifyListener reports that load to
 * each listener it is given.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;

import com.velvotra.core.model.AdType;
import com.applovin.impl.cp_2;
import com.applovin.impl.ge_2;
import com.applovin.impl.k8_2;
import com.applovin.impl.m6_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.o8_2;
import com.applovin.impl.of;
import com.applovin.impl.tl_2;
import com.applovin.impl.vd_2;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.function.ScopeCallback;
import cloudbridge.CloudBridgeSettingsCallback;
import picker.PickerFormat;
import state.StateNotifier;
import xyz.fenvaria.messenger.shared.service.ToolbarService;

public final class AdProviderVariant
		implements com.velvotra.core.AdsCore.Notifier, o8_2, ScopeCallback,
		o2_2.a_2, FeatureManager.a_2, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor,
		CrashlyticsReportJsonTransform.a_2, NumberPicker.Formatter, Predicate, Function,
		CheckedFunction, INativeTokenGeneratorListener, StateNotifier.Listener {

	/**
	 * Preallocated shared instances, one per type code. Callers reuse these rather than
	 * constructing new ones. A code with no matching switch case falls to each switch's default
	 * branch.
	 */
	public static final AdProviderVariant VARIANT_0 = new AdProviderVariant(0);
	public static final AdProviderVariant VARIANT_1 = new AdProviderVariant(1);
	public static final AdProviderVariant VARIANT_2 = new AdProviderVariant(2);
	public static final AdProviderVariant VARIANT_3 = new AdProviderVariant(3);
	public static final AdProviderVariant VARIANT_4 = new AdProviderVariant(4);
	public static final AdProviderVariant VARIANT_5 = new AdProviderVariant(5);
	public static final AdProviderVariant VARIANT_6 = new AdProviderVariant(6);
	public static final AdProviderVariant VARIANT_7 = new AdProviderVariant(7);
	public static final AdProviderVariant VARIANT_8 = new AdProviderVariant(8);
	public static final AdProviderVariant VARIANT_9 = new AdProviderVariant(9);
	public static final AdProviderVariant VARIANT_10 = new AdProviderVariant(10);
	public static final AdProviderVariant VARIANT_11 = new AdProviderVariant(11);
	public static final AdProviderVariant VARIANT_12 = new AdProviderVariant(12);
	public static final AdProviderVariant VARIANT_13 = new AdProviderVariant(13);
	public static final AdProviderVariant VARIANT_14 = new AdProviderVariant(14);
	public static final AdProviderVariant VARIANT_15 = new AdProviderVariant(15);
	public static final AdProviderVariant VARIANT_16 = new AdProviderVariant(16);
	public static final AdProviderVariant VARIANT_17 = new AdProviderVariant(17);
	/**
	 * Immutable after construction and read only by the three switching methods.
	 */
	public final int type;

	public AdProviderVariant(int type) {
		this.type = type;
	}

	@Override
	public String format(int value) {
		PickerFormat formatter = PickerFormat.INSTANCE;
		String str = String.valueOf(value);
		return value < 10 ? "0" + str : str;
	}

	@Override
	public void notifyListener(com.velvotra.core.AdManager.AdEventListener listener) {
		// Ignores the type code and always reports a rewarded ad as loaded.
		listener.onAdLoaded(AdType.Rewarded);
	}

	@Override
	public void g(boolean cloudBridgeEnabled) {
		// When disabled, nothing is requested.
		if (cloudBridgeEnabled) {
			try {
				if (false) {
					throw (JSONException) null;
				}
				CloudBridgeSettingsCallback callback = CloudBridgeSettingsCallback.INSTANCE;
				Object companion = GraphRequest.m;
				FacebookSdk sdk = FacebookSdk.INSTANCE;
				// Builds a GET Graph request for "<application id>/cloudbridge_settings" with the
				// CloudBridge settings callback as its handler. It logs the request under
				// APP_EVENTS before calling d() on it.
				String graphPath = FacebookSdk.getApplicationId() + "/cloudbridge_settings";
				HttpMethod method = HttpMethod.GET;
				GraphRequest request = new GraphRequest(null, graphPath, null, method, callback);
				com.facebook.internal.s_2.e.c(LoggingBehavior.APP_EVENTS, "y6.b",
						" \n\nCreating Graph Request: \n=============\n%s\n\n ", request);
				request.d();
			} catch (JSONException e) {
				// A JSONException is logged with its full stack trace under the same tag rather
				// than rethrown.
				LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
				com.facebook.internal.s_2.e.c(behavior, "y6.b", " \n\nGraph Request Exception: \n=============\n%s\n\n ", kotlin.ExceptionsKt.stackTraceToString(e));
			}
		}
	}

	@Override
	public o2_2 a(Bundle saveState) {
		// Codes 3 and 6 have their own bundle readers, and every other code uses vd_2.
		switch (type) {
			case 3: return m6_2.f.b(saveState);
			case 6: return com.applovin.impl.u_2.b(saveState);
			default: return vd_2.b(saveState);
		}
	}

	@Override
	public k8_2[] a() {
		// Only code 1 uses cp_2, and all others use of.
		switch (type) {
			case 1: return cp_2.e();
			default: return of.e();
		}
	}

	@Override
	public Object apply(Object vastResult) {
		// Codes 2 and 5 expect a tl_2 and code 14 passes the value to FunctionUtils.b. Every other
		// code casts the input to String, so a non-String input throws ClassCastException for
		// those codes.
		switch (type) {
			case 2: return ge_2.z((tl_2) vastResult);
			case 5: return com.applovin.impl.sdk.ad.b.x((tl_2) vastResult);
			case 14: return FunctionUtils.b(vastResult);
			default: return RegistryXmlParser.b((String) vastResult);
		}
	}

	@Override
	public Object b(JsonReader jsonReader) {
		// This method and the ones below ignore the type code, so every instance gives the same
		// result.
		return CrashlyticsReportJsonTransform.i(jsonReader);
	}

	@Override
	public String extract(Object context) {
		// The argument must be a Context, or the cast throws.
		return FirebaseCommonRegistrar.d((Context) context);
	}

	@Override
	public void onStateChanged(boolean dc) {
		ToolbarService.Companion.dispatchStartOrStop(dc);
	}

	@Override
	public void onReady(String token) {
		InMemoryTokenStorage.a(token);
	}

	@Override
	public List processRegistrar(ComponentRegistrar componentRegistrar) {
		return componentRegistrar.getComponents();
	}

	@Override
	public boolean test(Object map) {
		// The argument must be a Map, or the cast throws.
		return ExpirationBasedDnsResourceCache.c((Map) map);
	}
}
