/*
 * A single static switch turns each of five known states into a lowercase string.
 */
package mraid.dispatch;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

/**
 * Maps MRAID state machine states to their MRAID state names.
 */
public final class MraidStateNames {

    public static String toStateName(final MraidStateMachineFactory.State state) {
        // A null state throws NullPointerException from the enum switch, and any other constant
        // throws IllegalArgumentException.
        switch (state) {
            case DEFAULT:
                return "default";
            case HIDDEN:
                return "hidden";
            case EXPANDED:
                return "expanded";
            case RESIZED:
                return "resized";
            case LOADING:
                return "loading";
            default:
                throw new IllegalArgumentException("Unknown state: " + state);
        }
    }
}
