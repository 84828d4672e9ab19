// Stand-in for Facebook's renamed codeless ViewIndexer: sends the indexed view tree of a screen, remembering the last tree's hash.
package z6;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class f {
    public volatile String d;

    /** Sends the request and remembers the hash of the tree it carries. */
    public void b(GraphRequest request, String currentDigest) {
        if (request == null) return;
        d = currentDigest;
        request.d();
    }

    public static final class a_2 {
        private a_2() {}

        /** A request that posts the view tree to the app's indexing endpoint. */
        public static GraphRequest a(String tree, AccessToken accessToken, String applicationId, String requestType) {
            if (tree == null) return null;
            JSONObject body = new JSONObject();
            try {
                body.put("tree", tree);
                body.put("platform", "android");
                body.put("request_type", requestType);
            } catch (JSONException e) {
                return null;
            }
            return GraphRequest.j.i(accessToken, applicationId + "/app_indexing", body, null);
        }
    }
}
