package app.numberlocation;

import com.applovin.impl.st;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import app.ads3.ActionRunnable;
import app.tasks.ErrorCallbackRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands results to the holder's Handler, so the listener runs on that
 * Handler's thread, not the network thread.
 */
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
		// Connect failure -1, timeout -2, any other IOException -4.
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
					// string() reads the whole body on the network thread, before anything is
					// posted.
					data = response.body().string();
				}
				clientHolder.handler.post(new st(this, response, data, listener, 3));
				response.close();
			}
		}
		catch (IOException e)
		{
			// A read failure on the body is reported through a separate runnable.
			clientHolder.handler.post(new ActionRunnable(listener, response, 27));
		}
	}
}
