package com.velvotra.director;

import com.velvotra.core.AdManager;

/**
 * Overrides no callbacks, and the activity argument is not kept.
 */
public class PlaceholderAdListener implements AdManager.AdLoadListener {
    public PlaceholderAdListener(AdsDebugActivity activity) {
    }
}
