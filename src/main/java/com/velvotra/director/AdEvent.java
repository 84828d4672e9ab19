/*
 * Names the three ad event kinds (loaded, shown, closed); the constructor stores none of its
 * arguments.
 */
package com.velvotra.director;

import com.velvotra.core.model.AdType;

public class AdEvent {
    public AdEvent(AdEventType eventType, AdType adType, String scene) {}

    public enum AdEventType {
        Loaded,
        Show,
        Close
    }
}
