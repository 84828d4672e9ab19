// Stand-in for Facebook's GraphRequest: a Graph API call; with no Graph server in this build, each one completes with an error response.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import requests.RequestBatch;

public class GraphRequest {
    public static final c j = new c();
    public static final c m = j;

    /** Told of a request's response. */
    public interface b {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final b callback;
    private JSONObject graphObject;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, b callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /** Runs the request on the SDK's executor. */
    public void d() {
        FacebookSdk.getExecutor().execute(this::complete);
    }

    void complete() {
        if (callback != null) callback.onCompleted(new GraphResponse(this, null, "No Graph API server in this build"));
    }

    @Override
    public String toString() {
        return "{Request: graphPath: " + graphPath + ", method: " + httpMethod + ", parameters: " + parameters + "}";
    }

    public static final class c {
        /** A POST of the given object to the path. */
        public GraphRequest i(AccessToken accessToken, String graphPath, JSONObject graphObject, b callback) {
            GraphRequest request = new GraphRequest(accessToken, graphPath, null, HttpMethod.POST, callback);
            request.graphObject = graphObject;
            return request;
        }

        /** Runs every request of the batch on the SDK's executor. */
        public void d(RequestBatch batch) {
            FacebookSdk.getExecutor().execute(() -> {
                for (GraphRequest request : batch.getRequests()) request.complete();
            });
        }
    }
}
