/*
 * Pairs an OkHttpClient that has five-minute timeouts and connection retry with the Handler that
 * ResponseCallback posts results to.
 */
package app.numberlocation;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder
{
	public volatile static HttpClientHolder instance;

	public final OkHttpClient client;

	public final Handler handler;

	public HttpClientHolder()
	{
		client = new OkHttpClient.Builder()
			.retryOnConnectionFailure(true)
			.connectTimeout(5, TimeUnit.MINUTES)
			.readTimeout(5, TimeUnit.MINUTES)
			.writeTimeout(5, TimeUnit.MINUTES)
			.build();
		// Binds to the Looper of the thread that constructs it.
		handler = new Handler();
	}
}
