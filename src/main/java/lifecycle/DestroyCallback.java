/*
 * Presenter destroy listener that clears the destroyed presenter's entries from the registry.
 */
package lifecycle;

import presenter.BasePresenter;

public class DestroyCallback implements BasePresenter.OnDestroyListener {
  public final PresenterRegistry registry;
  public final BasePresenter subscription;

  public DestroyCallback(PresenterRegistry registry, BasePresenter subscription) {
    this.registry = registry;
    this.subscription = subscription;
  }

  @Override public void onDestroy() {
    // The value removed from bindings is the key then removed from lifecycles, so the bindings
    // entry must be taken out first.
    registry.lifecycles.remove(registry.bindings.remove(subscription));
  }
}
