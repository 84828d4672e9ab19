package app.numberlocation;

import app.numberlocation2.NumberLocationLookupTask;

/**
 * Holds the error handler that lookup results are passed to.
 */
public class NumberLocationCallbackAdapter implements NumberLocationLookupTask.LookupCallback
{

	public final NumberLocationErrorHandler handler;

	public NumberLocationCallbackAdapter(NumberLocationErrorHandler handler)
	{
		this.handler = handler;
	}
}
