/*
 * Ties a presenter's life to the activity through PresenterRegistry. onCreate either recovers the
 * presenter whose registry id was saved in the bundle, or builds a new one by reflection from the
 * class's @PresenterBinding, registers it and calls init. Each activity instance attaches itself
 * as the view when it implements BaseView. It forwards start and stop, saves the presenter's state
 * and id, and drops the view on destroy. deInit runs only when the activity is finishing, and
 * without a binding every hook skips the presenter.
 */
package activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.ThemeManager;
import lifecycle.PresenterBinding;
import lifecycle.PresenterRegistry;
import presenter.BasePresenter;
import view.BaseView;

// Base activity that owns the presenter named by its @PresenterBinding: kept across configuration
// changes, attached to this activity while it exists, ended when the activity finishes.
public abstract class PresenterActivity<P extends BasePresenter> extends AppCompatActivity {
    private static final String KEY_PRESENTER_ID = "presenter_id";

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = savedInstanceState != null ? savedInstanceState.getString(KEY_PRESENTER_ID) : null;
        // If the lookup yields null, a fresh presenter is created below and initialised from the
        // same bundle.
        presenter = id != null ? PresenterRegistry.INSTANCE.get(id) : null;
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                PresenterRegistry.INSTANCE.add(presenter);
                // init runs only for a newly created presenter, so a presenter recovered after
                // recreation keeps its state and is not initialised twice.
                presenter.init(savedInstanceState);
            }
        }
        // An activity that is not a BaseView still owns the presenter but never gives it a view.
        if (presenter != null && this instanceof BaseView) {
            presenter.takeView((BaseView) this);
        }
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        PresenterBinding binding = getClass().getAnnotation(PresenterBinding.class);
        if (binding == null) {
            return null;
        }
        try {
            // The bound class needs a no-argument constructor; a missing or failing one surfaces
            // as IllegalStateException from onCreate, not as a null presenter.
            return (P) binding.value().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + binding.value().getName(), e);
        }
    }

    public P getPresenter() {
        return presenter;
    }

    /** The theme the maker's theme manager configures first, or 0 for the manifest's theme. */
    public int getConfiguredThemeResId() {
        ThemeManager.ThemeInfo info = ThemeManager.getInstance().themeInfos.get(0);
        return info != null ? info.themeResId : 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onStop() {
        // The presenter stops before the superclass does, the reverse of onStart, where it starts
        // after.
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.save(outState);
            // onCreate reads this id back to find the same presenter in the registry after
            // recreation.
            outState.putString(KEY_PRESENTER_ID, PresenterRegistry.INSTANCE.getId(presenter));
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The view is dropped on every destroy so the presenter keeps no reference to the old
            // activity, whether or not the presenter survives.
            presenter.dropView();
            // A configuration change keeps the presenter for the recreated activity.
            if (isFinishing()) {
                presenter.deInit();
            }
        }
        super.onDestroy();
    }
}
