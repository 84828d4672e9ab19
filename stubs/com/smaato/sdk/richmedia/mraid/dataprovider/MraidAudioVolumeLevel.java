// Stand-in for the Smaato SDK's MraidAudioVolumeLevel: a volume in percent.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidAudioVolumeLevel {
    public final Double percent;

    public MraidAudioVolumeLevel(Double percent) {
        this.percent = percent;
    }
}
