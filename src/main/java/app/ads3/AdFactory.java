/*
 * Declares a factory that builds an ad mediation from a context and its AdsCore.
 */
package app.ads3;

import android.content.Context;

public interface AdFactory {
    com.velvotra.core.AdMediation create(Context context, com.velvotra.core.AdsCore adListeners);
}
