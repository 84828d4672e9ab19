package app.tasks;

import android.content.Context;

import xyz.fenvaria.messenger.shared.util.NotificationUtils;

import app.executor.DirectExecutors;

public final class ContextAction implements Runnable {

	public final int kind;
	public final Context context;

	public ContextAction(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public final void run() {
		// Only kind 0 reaches the profileinstaller call; every other value refreshes notifications
		// for context.
		switch(kind) {
			case 0:
				androidx.profileinstaller.c.c(context, DirectExecutors.DEFAULT, androidx.profileinstaller.c.a_5, false);
				break;
			default:
				NotificationUtils.refreshNotifications(context);
		}
	}
}
