// Stand-in for a renamed Smaato SDK tracking filter (ng.b): the trackings already sent.
package ng;

import com.smaato.sdk.video.vast.model.Tracking;
import java.util.HashSet;
import java.util.Set;

public final class b {
    public final Set<Tracking> b = new HashSet<>();
}
