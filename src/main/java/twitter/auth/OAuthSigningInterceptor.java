/*
 * Signs each outgoing request with an OAuth Authorization header. It rebuilds the URL with every
 * query name and value re-encoded through UrlEncoder, and it gathers the form fields of a POST. It
 * then passes the method, the rebuilt URL and those fields, with the auth config and current
 * token, to OAuthHeaderBuilder before letting the signed request proceed down the chain.
 */
package twitter.auth;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import encoding.UrlEncoder;
import oauth.OAuthHeaderBuilder;
import session.SessionProvider;

/**
 * An OkHttp interceptor which adds an Authorization header built from the auth config and token.
 */
public class OAuthSigningInterceptor implements Interceptor {

    public final TwitterAuthConfig authConfig;
    public final SessionProvider<? extends TwitterAuthToken> tokenProvider;

    public OAuthSigningInterceptor(SessionProvider<? extends TwitterAuthToken> tokenProvider, TwitterAuthConfig authConfig) {

        this.tokenProvider = tokenProvider;
        this.authConfig = authConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        final Request request = chain.request();

        final HttpUrl url = request.url();
        // Starts from the URL with its query removed, so each parameter is added back in
        // re-encoded form and in its original order; the signature is computed over exactly this
        // rebuilt URL.
        final HttpUrl.Builder baseUrl = url.newBuilder().query(null);
        int pCount = url.querySize();
        for (int i = 0; i < pCount; i++) {

            String pName = UrlEncoder.encode(url.queryParameterName(i));
            String pVal = UrlEncoder.encode(url.queryParameterValue(i));
            baseUrl.addEncodedQueryParameter(pName, pVal);
        }

        Request.Builder b = request.newBuilder();
        Request r = b.url(baseUrl.build()).build();
        // A fresh builder from the rebuilt request, so the header lands on the request that
        // carries the new URL.
        b = r.newBuilder();

        final OAuthHeaderBuilder h = new OAuthHeaderBuilder();
        // The token is read from the provider on every request rather than kept in this object.
        TwitterAuthToken token = tokenProvider.getAuthToken();
        HashMap<String, String> params = new HashMap<>();
        // form fields of a POST request are part of the signature
        if ("POST".equals(r.method().toUpperCase(Locale.US))) {
            RequestBody body = r.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    // Names are taken in encoded form and values in decoded form; a POST whose
                    // body is not a FormBody adds nothing to the signed parameters.
                    params.put(formBody.encodedName(i), formBody.value(i));
                }
            }
        }
        String oAuthHeader = h.buildAuthorizationHeader(authConfig, token, null, r.method(),
                r.url().toString(), params);

        // header() replaces any Authorization value already on the request instead of adding a
        // second one.
        b.header("Authorization", oAuthHeader);

        return chain.proceed(b.build());
    }
}
