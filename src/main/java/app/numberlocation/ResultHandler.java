package app.numberlocation;

import callback.NumberLocationCallback;
import presenter.BasePresenter;

/**
 * Takes a request's outcome: failures through the error handling it extends, the location on to
 * the callback, which is the presenter's request callback.
 */
public class ResultHandler extends NumberLocationErrorHandler implements NumberLocationCallback {

    public final NumberLocationCallback callback;

    public ResultHandler(NumberLocationCallback callback) {
        super((BasePresenter) callback);
        this.callback = callback;
    }

    @Override
    public void onLookupResult(NumberLocation numberLocation) {
        callback.onLookupResult(numberLocation);
    }
}
