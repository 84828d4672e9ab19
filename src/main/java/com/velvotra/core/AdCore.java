package com.velvotra.core;

/** The ad core's types that loads report through. */
public class AdCore {
    /** What one ad load came to. */
    public static class AdResult {
    }
}
