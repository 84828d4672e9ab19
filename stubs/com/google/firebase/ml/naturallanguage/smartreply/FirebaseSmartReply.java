// Stand-in for ML Kit's smart reply (no on-device model here): builds the request for a conversation.
package com.google.firebase.ml.naturallanguage.smartreply;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzat;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzbd;

public class FirebaseSmartReply {
    public static zzat.zzad.zza zzc(zzbd conversation) {
        return new zzat.zzad.zza().zza(conversation == null ? 0 : conversation.messages.size());
    }
}
