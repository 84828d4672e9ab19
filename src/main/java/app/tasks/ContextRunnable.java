/*
 * Dispatches one context-bound job by kind: 0 starts the profile write in the background, 1 calls
 * OMViewabilityPlugin.c, and any other value handles messages through
 * SmsReceivedNonDefaultReceiver.
 */
package app.tasks;

import android.content.Context;

import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import xyz.fenvaria.messenger.shared.receiver.SmsReceivedNonDefaultReceiver;

public final class ContextRunnable implements Runnable {

	public final int kind;
	public final Context context;

	public ContextRunnable(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// A new pool of at most one thread takes the profile write off the caller's
				// thread; with no core threads and zero keep-alive, that thread ends once the
				// queue is empty.
				new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())
						.execute(new ContextAction(context, 0));
				break;
			case 1:
				OMViewabilityPlugin.c(context);
				break;
			default:
				SmsReceivedNonDefaultReceiver.handleMessages(context);
		}
	}
}
