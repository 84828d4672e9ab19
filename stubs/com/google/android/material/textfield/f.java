// Stand-in for a renamed Material text-field internal (textfield.f) that a dispatcher case names; the app never reaches it.
package com.google.android.material.textfield;

public class f {
    public void t(boolean animate) {
    }
}
