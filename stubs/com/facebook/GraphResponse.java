// Stand-in for Facebook's GraphResponse: the outcome of a Graph request; here always an error, as no Graph server is reached.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final GraphRequest request;
    private final JSONObject jsonObject;
    private final String error;

    public GraphResponse(GraphRequest request, JSONObject jsonObject, String error) {
        this.request = request;
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() { return jsonObject; }

    public String getError() { return error; }
}
