// Stand-in for an ML Kit natural-language internal: the conversation given to smart reply.
package com.google.android.gms.internal.firebase_ml_naturallanguage;

import java.util.ArrayList;
import java.util.List;

public class zzbd {
    public final List<String> messages = new ArrayList<>();
}
