package viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.f0_2;

import java.lang.ref.WeakReference;

public class WeakContextViewModel extends ViewModel {

    public WeakContextViewModel(Context context) {
        // the weak reference is created but not retained
        new WeakReference<>(context);
    }

    @Override
    public void onCleared() {
    }

    /**
     * Hands the same stored context to every model it creates, and keeps a strong reference to it.
     */
    public static class WeakContextViewModelFactory extends f0_2.c {

        public final Context context;

        public WeakContextViewModelFactory(Context context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T b(Class<T> modelClass) {
            // Always builds a WeakContextViewModel whatever class is asked for.
            return (T) new WeakContextViewModel(context);
        }
    }
}
