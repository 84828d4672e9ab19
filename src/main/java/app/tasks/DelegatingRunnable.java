/*
 * Packs a target, an int and an argument so that one of three calls can run later as a Runnable:
 * kind 0 reports a diagnostics result, 1 calls a7_2.a_2.b, and any other value calls
 * MaxAdPlacer.c.
 */
package app.tasks;

import com.applovin.impl.a7_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;

import java.util.Collection;

public final class DelegatingRunnable implements Runnable {

	public final int kind;
	public final Object target;
	public final Object argument;
	public final int index;

	public DelegatingRunnable(Object target, int index, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.index = index;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) target).onResultReceived(index, argument);
				break;
			case 1:
				a7_2.a_2.b((a7_2.a_2) target, (a7_2) argument, index);
				break;
			default:
				MaxAdPlacer.c((MaxAdPlacer) target, index, (Collection) argument);
		}
	}

	/**
	 * Fixes kind at 1 and takes typed parameters, so the values on the a7_2 path always match the
	 * casts that run makes for that kind.
	 */
	public DelegatingRunnable(a7_2.a_2 target, a7_2 argument, int index) {
		this.kind = 1;
		this.target = target;
		this.argument = argument;
		this.index = index;
	}
}
