package callback;

import app.numberlocation.NumberLocation;

/**
 * Where a number-location lookup's answer goes once the reply is read.
 */
public interface NumberLocationCallback {
    void onLookupResult(NumberLocation numberLocation);
}
