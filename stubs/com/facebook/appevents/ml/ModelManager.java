// Stand-in for Facebook's ModelManager: only its renamed task handler, which takes a downloaded model's rule file, is used.
package com.facebook.appevents.ml;

import java.io.File;

public final class ModelManager {
    private ModelManager() {}

    /** One model use case: its name, rule file address and version, and the model and rule file once fetched. */
    public static final class a_2 {
        public final String a;
        public final String c;
        public final int d;
        public final Runnable onSuccess;
        public volatile Object model;
        public volatile File ruleFile;

        public a_2(String useCase, String assetUri, int versionId, Runnable onSuccess) {
            this.a = useCase;
            this.c = assetUri;
            this.d = versionId;
            this.onSuccess = onSuccess;
        }
    }
}
