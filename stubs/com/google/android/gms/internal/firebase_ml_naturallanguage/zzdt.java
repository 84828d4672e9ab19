// Stand-in for an ML Kit natural-language internal: something that makes a request builder.
package com.google.android.gms.internal.firebase_ml_naturallanguage;

public interface zzdt {
    zzat.zzad.zza zzk();
}
