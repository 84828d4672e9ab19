/*
 * Bundles two objects with a kind so that many unrelated one-off jobs can be posted as a single
 * Runnable type; run switches on kind, casts first and second to that branch's types and makes one
 * call. Kind 0 starts a delayed startup chain: it posts ContextRunnable kind 0 to the main looper,
 * which then moves a profile write to a background thread. Other branches forward to SDK and app
 * callbacks, prepare a worker thread before its task, queue an app event, or open permission guide
 * screens. The constructor's values must match the casts for the kind.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.android.ex.chips.RecipientEditTextView;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.p;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.n6_2;
import com.inmobi.media.v8_2;
import com.inmobi.media.w3_2;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.UnityAdsSDK;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInitializer;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;

import sdkinit.SdkInitCallback;
import app.concurrent.PriorityThreadFactory;
import app.concurrent.ScheduledTaskFuture;
import app.log.Logger2;
import app.perf.PerfEvent;
import app.permission.LegacyPermissionUtil;
import app.permission.OnePlusPermissionUtil;
import app.predictions.PredictedEvents;
import crashshield.CrashShield;
import app.webview.WebViewHelper;

public final class MultiTaskRunnable implements Runnable {

	public final int kind;
	public final Object first;
	public final Object second;

	public MultiTaskRunnable(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				Context context = (Context) second;
				// On API 28 and later an async Handler is used, so its messages are not held back
				// by synchronization barriers on the main looper; older versions use a plain
				// main-looper Handler.
				Handler handler = Build.VERSION.SDK_INT >= 28
						? Handler.createAsync(Looper.getMainLooper())
						: new Handler(Looper.getMainLooper());
				// start the background work after 5 seconds plus a random extra delay
				int delay = new Random().nextInt(Math.max(1000, 1));
				// nextInt(1000) yields 0 to 999, so the post lands between 5000 and 5999 ms later.
				handler.postDelayed(new ContextRunnable(context, 0), delay + 5000);
				break;
			}
			case 1:
				com.applovin.impl.adview.a_2.e((com.applovin.impl.adview.a_2) first, (MotionEvent) second);
				break;
			case 2:
				com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) first,
						(AppLovinBidTokenCollectionListener) second);
				break;
			case 3: {
				AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair) first;
				AppEvent appEvent = (AppEvent) second;
				com.facebook.appevents.h_2 queue = com.facebook.appevents.h_2.a;
				// When CrashShield says to skip, the event is dropped. Any Throwable inside goes to
				// CrashShield instead of escaping run.
				if (!CrashShield.isObjectCrashing(com.facebook.appevents.h_2.class)) {
					try {
						com.facebook.appevents.c collection = com.facebook.appevents.h_2.b_4;
						// The lookup and the append happen under the collection's lock; if d
						// returns null for this pair, the event is not stored.
						synchronized (collection) {
							p eventsState = collection.d(accessTokenAppId);
							if (eventsState != null) {
								eventsState.a(appEvent);
							}
						}
						// flush right away above 100 queued events, otherwise schedule a flush
						if (com.facebook.appevents.k_2.c.c() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
								&& com.facebook.appevents.h_2.b_4.c() > 100) {
							com.facebook.appevents.h_2.d(FlushReason.EVENT_THRESHOLD);
						} else if (com.facebook.appevents.h_2.d == null) {
							com.facebook.appevents.h_2.d = com.facebook.appevents.h_2.c_3.schedule(
									com.facebook.appevents.h_2.e, 15L, TimeUnit.SECONDS);
						}
					} catch (Throwable e) {
						CrashShield.handleThrowable(e, com.facebook.appevents.h_2.class);
					}
				}
				break;
			}
			case 4: {
				String queriedEvent = (String) first;
				String buttonText = (String) second;
				PredictedEvents.logger.log(queriedEvent, buttonText, new float[0]);
				break;
			}
			case 5:
				// setThreadPriority without a thread id applies to the calling thread, so this
				// branch must run on the worker thread itself, before its task; the StrictMode
				// policy is applied only when the factory holds one.
				android.os.Process.setThreadPriority(((PriorityThreadFactory) first).priority);
				StrictMode.ThreadPolicy policy;
				if ((policy = ((PriorityThreadFactory) first).threadPolicy) != null) {
					StrictMode.setThreadPolicy(policy);
				}
				((Runnable) second).run();
				break;
			case 6: {
				Runnable r = (Runnable) first;
				ScheduledTaskFuture.Completer listener = (ScheduledTaskFuture.Completer) second;

				// Only Exception is caught and passed to the outer future of the completer, which
				// must be a CompleterImpl; an Error still escapes run.
				try {
					r.run();
				} catch (Exception e) {
					((ScheduledTaskFuture.CompleterImpl) listener).outer.setException(e);
				}
				break;
			}
			case 7:
				((com.google.firebase.messaging.b) first).a((Intent) second);
				break;
			case 8:
				TransportManager.c((TransportManager) first, (PerfEvent) second);
				break;
			case 9:
				RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriber) first, (RolloutsState) second);
				break;
			case 10:
				com.inmobi.ads.controllers.b.a((com.inmobi.ads.controllers.b) first, (AdMetaInfo) second);
				break;
			case 11:
				n6_2.b((n6_2) first, (String) second);
				break;
			case 12:
				v8_2.a(first, (v8_2) second);
				break;
			case 13:
				w3_2.a((Map) first, (Context) second);
				break;
			case 14:
				VastErrorTracker.a((VastErrorTracker) first, (String) second);
				break;
			case 15: {
				Activity activity = (Activity) second;
				Logger2 logger = OnePlusPermissionUtil.LOG;
				activity.startActivity(new Intent(activity, OnePlusAntiKilledGuideDialogActivity.class));
				break;
			}
			case 16: {
				Activity activity = (Activity) second;
				Logger2 logger = LegacyPermissionUtil.LOG;
				try {
					// If the package has no launch intent, nothing is opened and no guide is
					// shown; a failure while resolving or starting it is logged, not thrown.
					Intent launchIntent = activity.getPackageManager()
							.getLaunchIntentForPackage("com.iqoo.secure");
					if (launchIntent != null) {
						activity.startActivity(launchIntent);
						CommonGuideDialogActivity.showGuide(activity, 65);
					}
				} catch (Exception e) {
					LegacyPermissionUtil.LOG.error(null, e);
				}
				break;
			}
			case 17:
				UnityAdsSDK.a((IUnityAdsTokenListener) first, (String) second);
				break;
			case 18:
				BaseAd.a((BaseAd) first, (VungleError) second);
				break;
			case 19:
				VungleInitializer.c((VungleInitializer) first, (SdkInitCallback) second);
				break;
			case 20:
				WebViewHelper.handleWebView((WebViewHelper) first, (WebView) second);
				break;
			// Every kind above 20, and any negative kind, lands here.
			default:
				ScheduledMessagesFragment.focusRecipients((RecipientEditTextView) first, (ScheduledMessagesFragment) second);
		}
	}
}
