/*
 * Runs one of two context-bound jobs chosen by kind: 0 writes the app's profile through
 * ProfileInstaller, and any other value refreshes notifications through NotificationUtils.
 */
package app.tasks;

import android.content.Context;

import xyz.fenvaria.messenger.shared.util.NotificationUtils;


public final class ContextAction implements Runnable {

	public final int kind;
	public final Context context;

	public ContextAction(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				androidx.profileinstaller.ProfileInstaller.writeProfile(context);
				break;
			default:
				NotificationUtils.refreshNotifications(context);
		}
	}
}
