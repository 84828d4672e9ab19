/*
 * Back-gesture callback that picks its action by a stored tag: tag 0 runs a stored Kotlin
 * function, and any other tag calls onBack() on a stored BackHandler.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import navigation.BackHandler;

public final class x_2 implements OnBackInvokedCallback {
    // Selects which callback onBackInvoked() runs.
    public final int a;
    // Object the callback acts on.
    public final Object b;

    public x_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.a) {
            case 0:
                Function0 onBackInvoked = (Function0) this.b;
                // If the function is null, this throws NullPointerException naming
                // "$onBackInvoked".
                Intrinsics.checkNotNull(onBackInvoked, "$onBackInvoked");
                onBackInvoked.invoke();
                return;
            default:
                ((BackHandler) this.b).onBack();
                return;
        }
    }
}
