/*
 * Receives OkHttp results on OkHttp's thread and hands them to the listener on the holder's
 * Handler thread. Failures become error codes, and the body is read before the response is closed.
 * deliver then checks the status and the JSON before starting a NumberLocationLookupTask.
 */
package app.numberlocation;

import com.welvelix.message.network.NetworkException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import app.ads3.ActionRunnable;
import app.numberlocation2.NumberLocationLookupTask;
import app.tasks.ErrorCallbackRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback
{

	public final ErrorHandler listener;

	public final HttpClientHolder clientHolder;

	public ResponseCallback(HttpClientHolder c, ErrorHandler l)
	{
		this.clientHolder = c;
		this.listener = l;
	}

	@Override public void onFailure(Call call, IOException e)
	{
		String msg = e.getMessage();
		// ConnectException maps to -1, SocketTimeoutException to -2, and any other IOException to
		// -4.
		int code = e instanceof ConnectException
			? -1 : e instanceof SocketTimeoutException
				? -2 : -4;
		clientHolder.handler.post(new ErrorCallbackRunnable(listener, code, msg, 2));
	}

	@Override
	public void onResponse(Call call, Response response)
	{
		try
		{
			if (response.body() != null)
			{
				final String data;
				{
					// string() reads the whole body and can be called only once, so it must happen
					// before close below.
					data = response.body().string();
				}
				// The lambda captures the text already read, so deliver still works after the
				// response is closed.
				clientHolder.handler.post(() -> deliver(response, data));
				response.close();
			}
		}
		catch (IOException e)
		{
			clientHolder.handler.post(new ActionRunnable(listener, response, 27));
		}
	}

	/**
	 * On the handler's thread: an error reply or an unreadable body goes to the listener as an
	 * error, a reply that reads as JSON is turned into a location off the main thread.
	 */
	private void deliver(Response response, String data)
	{
		if (!response.isSuccessful())
		{
			listener.handleError(new NetworkException(response.code(), response.message()));
			return;
		}
		JSONObject json;
		try
		{
			json = new JSONObject(data);
		}
		catch (JSONException e)
		{
			// Unparseable JSON is reported with code -3.
			listener.handleError(new NetworkException(-3, e.getMessage()));
			return;
		}
		NumberLocationLookupTask task = new NumberLocationLookupTask(json);
		// The listener must be a NumberLocationErrorHandler here, or this cast throws.
		task.callback = new NumberLocationCallbackAdapter((NumberLocationErrorHandler) listener);
		task.execute();
	}
}
