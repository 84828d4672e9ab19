/*
 * Predicate whose test depends on mode. Mode 0 passes the stored string and a banner network event
 * to a static BannerCsmAdLoader check. Any other mode compares the stored string with the string
 * argument, ignoring case.
 */
package app.consumers;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.util.fi.Predicate;

public final class MatchPredicate implements Predicate {
    public final String expected;
    public final int mode;

    public MatchPredicate(String expected, int mode) {
        this.mode = mode;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object o) {

        switch (this.mode) {
            case 0:
                return BannerCsmAdLoader.b(this.expected, (SMABannerNetworkEvent) o);
            default:
                return this.expected.equalsIgnoreCase((String) o);
        }
    }
}
