// Stand-in for the Smaato SDK's rich-media dialog holder (renamed d_2).
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;

public final class d_2 {
    public Dialog a;
}
