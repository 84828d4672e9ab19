package contract;

import app.numberlocation.NumberLocation;
import view.BaseView;

/**
 * A screen that shows where a phone number belongs, as the number-location presenter drives it.
 */
public interface NumberLocationContract extends BaseView {

    /** The lookup answered; null when the reply held no location. */
    void onRequestSuccess(NumberLocation numberLocation);

    void onRequestFailed(int code, String message);
}
