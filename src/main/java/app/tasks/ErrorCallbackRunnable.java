/*
 * Defers one of three callbacks that carry an int code and an argument: kind 0 reports a
 * profile-install diagnostics result, 1 calls InterstitialAdDelegate.p with an Activity, and any
 * other value reports a network error.
 */
package app.tasks;

import android.app.Activity;

import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;
import com.welvelix.message.network.NetworkException;

import app.numberlocation.NumberLocationErrorHandler;
import app.numberlocation.ErrorHandler;

public final class ErrorCallbackRunnable implements Runnable {

	public final int kind;
	public final Object target;
	public final Object argument;
	public final int code;

	public ErrorCallbackRunnable(Object target, int code, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.code = code;
		this.argument = argument;
	}

	@Override
	public final void run() {
		// Each branch casts target and argument to its own types, so the constructor's values must
		// match the kind or run fails with ClassCastException.
		switch (kind) {
			case 0:
				((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) target).onResultReceived(code, argument);
				break;
			case 1:
				InterstitialAdDelegate.p((InterstitialAdDelegate) target, (Activity) argument, code);
				break;
			default:
				// The target must be a NumberLocationErrorHandler; the code and the String
				// argument are wrapped in a NetworkException.
				ErrorHandler listener = (ErrorHandler) target;
				((NumberLocationErrorHandler) listener).handleError(new NetworkException(code, (String) argument));
		}
	}

	public ErrorCallbackRunnable(InterstitialAdDelegate target, Activity argument, int code) {
		this.kind = 1;
		this.target = target;
		this.argument = argument;
		this.code = code;
	}
}
