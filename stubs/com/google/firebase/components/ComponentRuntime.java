// Stand-in for Firebase's ComponentRuntime: fills an optional provider once its component is there.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class ComponentRuntime {
    public static void d(eb.o_2 optionalProvider, Provider provider) {
        optionalProvider.set(provider);
    }
}
