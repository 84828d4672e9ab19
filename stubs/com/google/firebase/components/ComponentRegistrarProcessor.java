// Stand-in for Firebase's ComponentRegistrarProcessor.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List<?> processRegistrar(ComponentRegistrar registrar);
}
