/*
 * View model built from a Context through its nested factory; the constructor keeps no fields and
 * onCleared does nothing.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;

public class WeakContextViewModel extends ViewModel {

    public WeakContextViewModel(Context context) {
        // the weak reference is created but not retained
        new WeakReference<>(context);
    }

    @Override
    public void onCleared() {
    }

    public static class WeakContextViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        /**
         * The factory holds this context strongly and passes it to each model it creates.
         */
        public final Context context;

        public WeakContextViewModelFactory(Context context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Returns a WeakContextViewModel whatever class is requested; the cast to T is
            // unchecked.
            return (T) new WeakContextViewModel(context);
        }
    }
}
