package lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import presenter.BasePresenter;

// Keeps presenters by id, so that an activity recreated after a configuration change gets its presenter back.
public final class PresenterRegistry {
    public static final PresenterRegistry INSTANCE = new PresenterRegistry();

    /** Presenters by id. */
    public final Map<String, BasePresenter> lifecycles = new HashMap<>();
    /** Ids by presenter. */
    public final Map<BasePresenter, String> bindings = new HashMap<>();

    /** Registers the presenter until it is destroyed and returns its id. */
    public String add(BasePresenter presenter) {
        String id = UUID.randomUUID().toString();
        lifecycles.put(id, presenter);
        bindings.put(presenter, id);
        presenter.addOnDestroyListener(new DestroyCallback(this, presenter));
        return id;
    }

    public String getId(BasePresenter presenter) {
        return bindings.get(presenter);
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P get(String id) {
        return (P) lifecycles.get(id);
    }
}
