// Stand-in for an ML Kit natural-language internal: the smart reply request message and its builder.
package com.google.android.gms.internal.firebase_ml_naturallanguage;

public class zzat {
    public static class zzad {
        public static class zza {
            public int conversationLength;

            public zza zza(int conversationLength) {
                this.conversationLength = conversationLength;
                return this;
            }
        }
    }
}
