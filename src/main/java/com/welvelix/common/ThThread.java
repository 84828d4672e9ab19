package com.welvelix.common;

// The maker's thread helpers: the priority a background task asks for.
public final class ThThread {
    private ThThread() {
    }

    public enum Priority {
        High, Normal, Low
    }
}
