/*
 * Checks with Robolectric that a presenter bound through @PresenterBinding survives activity
 * recreation and is torn down once the activity finishes. CounterPresenter records each lifecycle
 * hook in the shared calls list, and the test compares that list with the expected order at the
 * end.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ui.ThemedActivity;
import lifecycle.PresenterBinding;
import lifecycle.PresenterRegistry;
import mvp.BasePresenter;
import view.BaseView;

@RunWith(RobolectricTestRunner.class)
public class PresenterActivityTest {
    /**
     * Static so the presenter's hooks can reach it. It outlives each test run, so the test clears
     * it first.
     */
    static final List<String> calls = new ArrayList<>();

    public interface CounterView extends BaseView {
        Context getContext();
    }

    public static class CounterPresenter extends BasePresenter<CounterView> {
        @Override
        protected void onTakeView(CounterView view) {
            calls.add("take");
        }

        @Override
        protected void onDropView() {
            calls.add("drop");
        }

        @Override
        protected void onDeInit() {
            calls.add("deInit");
        }
    }

    /**
     * Names the presenter class the test expects getPresenter to return, bound to this activity,
     * which serves as its own Context.
     */
    @PresenterBinding(CounterPresenter.class)
    public static class CounterActivity extends ThemedActivity<CounterPresenter> implements CounterView {
        @Override
        public Context getContext() {
            return this;
        }
    }

    @Test
    public void presenterOutlivesRecreationAndEndsWhenTheActivityFinishes() {
        calls.clear();
        ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class).setup();
        CounterPresenter presenter = controller.get().getPresenter();
        assertNotNull(presenter);
        assertSame(controller.get(), presenter.getView());

        // Recreation destroys and rebuilds the activity. The same presenter must come back,
        // dropped by the old view and taken by the new one.
        controller.recreate();
        assertSame(presenter, controller.get().getPresenter());
        assertSame(controller.get(), presenter.getView());

        // Calling finish() before destroy makes this a real end rather than a configuration
        // change, so the presenter is expected to drop its view, run onDeInit and leave the
        // registry.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertNull(PresenterRegistry.INSTANCE.getId(presenter));
        // Expected order: take at setup, then drop and take around the recreation, then drop and
        // deInit at the end.
        assertEquals(List.of("take", "drop", "take", "drop", "deInit"), calls);
    }
}
