// Stand-in for a renamed Material text-field internal (the password toggle, textfield.w_2) that a dispatcher case names.
package com.google.android.material.textfield;

import android.widget.EditText;

public class w_2 {
    public EditText f;

    public void q() {
    }
}
