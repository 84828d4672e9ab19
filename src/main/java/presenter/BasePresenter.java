package presenter;

import android.os.Bundle;

import view.BaseView;

// A presenter's life: created once, kept across configuration changes, attached to a view while it exists.
public interface BasePresenter {
    void init(Bundle savedState);

    void save(Bundle outState);

    void start();

    void stop();

    /** Ends the presenter for good and tells its destroy listeners. */
    void deInit();

    void takeView(BaseView view);

    void dropView();

    BaseView getView();

    void addOnDestroyListener(OnDestroyListener listener);

    void removeOnDestroyListener(OnDestroyListener listener);

    interface OnDestroyListener {
        void onDestroy();
    }
}
