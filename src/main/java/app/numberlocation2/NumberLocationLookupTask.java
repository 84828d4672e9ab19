/*
 * Turns a JSON phone-number lookup response into a NumberLocation on a background thread and
 * reports to an optional callback. onPreExecute hands the raw JSON to the callback before work
 * starts, doInBackground parses it, and onPostExecute delivers the result. The result is null when
 * the response is not a success or has no data object. The callback must be assigned before
 * execute() to receive the pending notice.
 */
package app.numberlocation2;

import android.os.AsyncTask;

import app.numberlocation.NumberLocation;

import org.json.JSONObject;

public class NumberLocationLookupTask extends AsyncTask<Void, Void, NumberLocation> {

    /**
     * May stay null; then both hooks are skipped and the parsed result is discarded.
     */
    public LookupCallback callback;
    public final JSONObject json;

    public NumberLocationLookupTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public void onPreExecute() {
        if (callback != null) {
            callback.onPendingLookup(json);
        }
    }


    @Override public NumberLocation doInBackground(Void[] voids) {
        NumberLocation numberLocation = null;

        // A null json, or a message that is missing or not "success", skips parsing; optString
        // returns an empty string for a missing key, so equals is simply false.
        if (null != json && json.optString("message").equals("success")) {

            // If "data" is missing or not a JSON object, this is null and the task returns null.
            JSONObject dataJsonObj = json.optJSONObject("data");
            if (dataJsonObj != null) {
                // Missing fields take org.json defaults: false for is_valid and an empty string
                // for each text field, so a partly filled object still yields a NumberLocation.
                boolean isValid = dataJsonObj.optBoolean("is_valid");
                String country = dataJsonObj.optString("country");
                String region = dataJsonObj.optString("region");
                String operator = dataJsonObj.optString("operator");
                String internationalNumber = dataJsonObj.optString("international_number");
                numberLocation = new NumberLocation(isValid, country, region, operator, internationalNumber);
            }
        }
        return numberLocation;
    }


    /**
     * AsyncTask runs this on the main thread, so the callback may touch UI; value can be null, as
     * described above.
     */
    @Override public void onPostExecute(NumberLocation value) {
        if (callback != null) {
            callback.onLookupResult(value);
        }
    }

    public interface LookupCallback {

        void onPendingLookup(JSONObject json);

        void onLookupResult(NumberLocation numberLocation);
    }
}
