/*
 * Forwards a lookup task's result to the error handler given at construction, which must also
 * implement NumberLocationCallback. Pending JSON notifications are ignored.
 */
package app.numberlocation;

import org.json.JSONObject;

import app.numberlocation2.NumberLocationLookupTask;
import callback.NumberLocationCallback;

public class NumberLocationCallbackAdapter implements NumberLocationLookupTask.LookupCallback
{

	public final NumberLocationErrorHandler handler;

	public NumberLocationCallbackAdapter(NumberLocationErrorHandler handler)
	{
		this.handler = handler;
	}

	/** Nothing is shown while the reply is read. */
	@Override public void onPendingLookup(JSONObject json)
	{
	}

	/**
	 * A handler that doesn't implement NumberLocationCallback throws ClassCastException here.
	 */
	@Override public void onLookupResult(NumberLocation numberLocation)
	{
		((NumberLocationCallback) handler).onLookupResult(numberLocation);
	}
}
