/*
 * Implements the presenter contract with final lifecycle methods that forward to empty protected
 * hooks, so subclasses change behaviour only through onInit, onStart and the other hooks. It also
 * keeps the attached view, plus a list of destroy listeners that deInit fires once and then
 * clears.
 */
package mvp;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import view.BaseView;

// Base presenter: holds its view between takeView and dropView and runs the on* hooks of its subclass.
public abstract class BasePresenter<V extends BaseView> implements presenter.BasePresenter {
    private V view;
    /**
     * Copy-on-write, so a listener may remove itself inside onDestroy without breaking the loop in
     * deInit.
     */
    private final List<OnDestroyListener> onDestroyListeners = new CopyOnWriteArrayList<>();

    @Override
    public final void init(Bundle savedState) {
        onInit(savedState);
    }

    @Override
    public final void save(Bundle outState) {
        onSave(outState);
    }

    @Override
    public final void start() {
        onStart();
    }

    @Override
    public final void stop() {
        onStop();
    }

    @Override
    public final void deInit() {
        // The subclass's teardown runs before any destroy listener is told.
        onDeInit();
        for (OnDestroyListener listener : onDestroyListeners) {
            listener.onDestroy();
        }
        // Cleared so a second deInit notifies nobody.
        onDestroyListeners.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void takeView(BaseView view) {
        // Unchecked: a view of the wrong type fails only when a subclass uses it as V.
        this.view = (V) view;
        onTakeView(this.view);
    }

    @Override
    public final void dropView() {
        // The hook runs while the view is still set, so it can still reach getView.
        onDropView();
        view = null;
    }

    /** The attached view, or null while none is attached. */
    @Override
    public V getView() {
        return view;
    }

    @Override
    public void addOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.add(listener);
    }

    @Override
    public void removeOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.remove(listener);
    }

    protected void onInit(Bundle savedState) {
    }

    protected void onSave(Bundle outState) {
    }

    protected void onTakeView(V view) {
    }

    protected void onDropView() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onDeInit() {
    }
}
