/*
 * A saved-state provider whose integer a chooses what to save. Variant 0 saves the activity result
 * registry of the ComponentActivity held in b. Any other variant defers to the SavedStateHandle's
 * own provider.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class d_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public d_2(Object owner, int varient) {
        this.a = varient;
        this.b = owner;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                // A new Bundle is made on every call, and the registry fills it before it is
                // returned.
                Bundle outState = new Bundle();
                ((ComponentActivity)this.b).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            // Any a other than 0 treats b as androidx.lifecycle.SavedStateHandle, so any other owner type
            // throws ClassCastException.
            default:
                return ((androidx.lifecycle.SavedStateHandle)this.b).savedStateProvider().saveState();
        }
    }
}
