/*
 * A single callback object implementing many interfaces. Each method casts source to the type that
 * interface needs and delegates to it. Only execute and then read kind to choose between two
 * branches; every other method ignores it.
 */
package app.ads2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;

import app.ads3.AdRetryHelper;
import com.applovin.impl.tl_2;
import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.io.IOException;

import xyz.fenvaria.messenger.adapter.conversation.MultipleFunctionAdapter;
import xyz.fenvaria.messenger.adapter.message.MultiScheduledMessageAdapter;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.settings.HelpAndFeedbackFragment;
import xyz.fenvaria.messenger.model.MultipleFunctionModel;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;
import xyz.fenvaria.messenger.view.ScheduledMessageView;

// Function: Unified Task & Action Wrapper
public final class TaskCallback implements AdRetryHelper.RetryCallback, n.a_2, IUnityAdsTokenListener, 
		SynchronizationGuard.CriticalSection, Continuation, Predicate, MultipleFunctionAdapter.FunctionItemClickListener,
		Preference.OnPreferenceClickListener, MultiScheduledMessageAdapter.OnItemClickListener {
	/**
	 * execute checks for 3, then checks for 5, and AdmobNativeAdProvider constructs instances with
	 * 0.
	 */
	public final int kind;
	public final Object source;

	public TaskCallback(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	// Implementation for SynchronizationGuard.CriticalSection
	@Override
	public Object execute() {
		switch (kind) {
			case 3: {
				h9.d_2 listener = (h9.d_2) this.source;
				return listener.A();
			}
			default: {
				g9.j_2 job = (g9.j_2) this.source;
				// Every active transport context from job.b is handed to job.c.schedule, and the
				// method then returns null.
				for (TransportContext entry : job.b.loadActiveContexts()) {
					job.c.schedule(entry, 1);
				}
				break;
			}
		}
		return null;
	}

	// Implementation for RetryCallback
	@Override
	public void onRetry() {
		((AdmobNativeAdProvider) source).doLoadAd();
	}

	// Implementation for Predicate (Smaato)
	@Override
	public boolean test(Object event) {
		ng.b filter = (ng.b) source;

		// Returns true only for trackings not already in filter.b, so the predicate keeps events
		// not yet recorded there.
		return !filter.b.contains((Tracking) event);
	}

	// Implementation for Continuation
	@Override
	public Object then(Task task) {
		try {
			switch (kind) {
				case 5:
					return SessionReportingCoordinator.a((SessionReportingCoordinator) source, task);
				default:
					// getResult(IOException.class) rethrows a task failure of that type directly;
					// other failures surface as runtime exceptions.
					Bundle responseData = (Bundle) task.getResult(IOException.class);
					if (responseData == null) {
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}
					String regId = responseData.getString("registration_id");
					if (regId != null) {
						return regId;
					}
					// An "unregistered" value is returned the same way as a registration id, so
					// the caller gets a plain string in both cases.
					regId = responseData.getString("unregistered");
					if (regId != null) {
						return regId;
					}
					String failureCause = responseData.getString("error");
					// For example, a bundle holding error "RST" yields
					// IOException("INSTANCE_ID_RESET"); any other error text becomes the message,
					// and a bundle with no known keys is logged with a stack trace.
					if ("RST".equals(failureCause)) {
						throw new IOException("INSTANCE_ID_RESET");
					} else if (failureCause != null) {
						throw new IOException(failureCause);
					} else {
						Log.w("FirebaseMessaging", "Unexpected response: " + responseData, new Throwable());
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}
			}
		} catch (Throwable t) {
			// Also catches the IOExceptions thrown above and rethrows them unwrapped, since then
			// cannot declare checked exceptions.
			throw sneakyThrow(t);
		}
	}

	// Implementation for n.a_2
	@Override
	public Object apply(Object data) {
		tl_2 request = (tl_2) data;
		// The incoming value must be a tl_2, and source must itself implement n.a_2.
		return com.applovin.impl.sdk.ad.b.z((n.a_2) source, request);
	}

	// Implementation for UI Clicks
	@Override
	public boolean onPreferenceClick(Preference preference) {
		HelpAndFeedbackFragment fragment = (HelpAndFeedbackFragment) this.source;
		// Whether the click counts as handled is whatever the fragment's static handler returns.
		return HelpAndFeedbackFragment.handlePreferenceClick(fragment, preference);
	}
	
	@Override
	public void onItemClick(MultipleFunctionModel model, int position, View view) {
		MessageListFragment fragment = (MessageListFragment) this.source;
		MessageListFragment.handleFunctionItemClick(fragment, model, position, view);
	}

	@Override
	public void onItemClick(ScheduledMessage message) {
		ScheduledMessageView view = (ScheduledMessageView) this.source;
		ScheduledMessageView.handleMessageLoaded(view, message);
	}

	// Implementation for Ads Tokens
	@Override
	public void onUnityAdsTokenReady(String token) {
		// source must be SignalCallbacks; the token is passed on unchanged.
		UnityMediationAdapter.a((SignalCallbacks) source, token);
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast is erased, so the original throwable is thrown as is; the return type
		// only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
