// Stand-in for the Smaato SDK's MRAID state machine: its states.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidStateMachineFactory {
    public enum State {
        LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN
    }
}
