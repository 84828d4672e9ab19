// Stand-in for a renamed Material tabs internal (tabs.c) whose nested callback type a dispatcher implements; it declares nothing the app calls.
package com.google.android.material.tabs;

public class c {
    public interface b {
    }
}
