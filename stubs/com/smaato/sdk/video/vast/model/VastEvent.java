// Stand-in for the Smaato SDK's VastEvent: the tracking events VAST names.
package com.smaato.sdk.video.vast.model;

public enum VastEvent {
    CREATIVE_VIEW("creativeView"), START("start"), FIRST_QUARTILE("firstQuartile"), MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"), COMPLETE("complete"), MUTE("mute"), UNMUTE("unmute"), PAUSE("pause"),
    RESUME("resume"), SKIP("skip"), PROGRESS("progress"), CLOSE_LINEAR("closeLinear"), UNKNOWN("");

    public final String key;

    VastEvent(String key) {
        this.key = key;
    }

    public static VastEvent parse(String value) {
        for (VastEvent e : values()) if (e.key.equalsIgnoreCase(value.trim())) return e;
        return UNKNOWN;
    }
}
