// Stand-in for Twitter Kit's OAuth 1.0a signer: builds the Authorization header, HMAC-SHA1 signed.
package oauth;

import android.net.Uri;
import android.util.Base64;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import encoding.UrlEncoder;

public class OAuthHeaderBuilder {
    private static final SecureRandom RANDOM = new SecureRandom();

    public String buildAuthorizationHeader(TwitterAuthConfig config, TwitterAuthToken token, String callback,
                                           String method, String url, Map<String, String> postParams) {
        TreeMap<String, String> oauth = new TreeMap<>();
        if (callback != null) oauth.put("oauth_callback", callback);
        oauth.put("oauth_consumer_key", config.getConsumerKey());
        oauth.put("oauth_nonce", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime()));
        oauth.put("oauth_signature_method", "HMAC-SHA1");
        oauth.put("oauth_timestamp", Long.toString(System.currentTimeMillis() / 1000));
        if (token != null && token.token != null) oauth.put("oauth_token", token.token);
        oauth.put("oauth_version", "1.0");

        // Signature base: method, URL without query, and every oauth, query and body parameter, encoded and sorted.
        TreeMap<String, String> all = new TreeMap<>();
        for (Map.Entry<String, String> e : oauth.entrySet()) all.put(UrlEncoder.encode(e.getKey()), UrlEncoder.encode(e.getValue()));
        int q = url.indexOf('?');
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                all.put(UrlEncoder.encode(Uri.decode(eq < 0 ? pair : pair.substring(0, eq))), UrlEncoder.encode(eq < 0 ? "" : Uri.decode(pair.substring(eq + 1))));
            }
        }
        if (postParams != null) {
            for (Map.Entry<String, String> e : postParams.entrySet()) all.put(UrlEncoder.encode(e.getKey()), UrlEncoder.encode(e.getValue()));
        }
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (params.length() > 0) params.append('&');
            params.append(e.getKey()).append('=').append(e.getValue());
        }
        String base = method.toUpperCase() + "&" + UrlEncoder.encode(q >= 0 ? url.substring(0, q) : url) + "&" + UrlEncoder.encode(params.toString());
        String key = UrlEncoder.encode(config.getConsumerSecret()) + "&" + UrlEncoder.encode(token == null ? null : token.secret);
        oauth.put("oauth_signature", sign(key, base));

        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> e : oauth.entrySet()) {
            if (header.length() > 6) header.append(", ");
            header.append(UrlEncoder.encode(e.getKey())).append("=\"").append(UrlEncoder.encode(e.getValue())).append('"');
        }
        return header.toString();
    }

    private static String sign(String key, String base) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
