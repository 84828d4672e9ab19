// Stand-in for Facebook's GraphRequestBatch: Graph requests sent together.
package requests;

import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds a copied request list only, without GraphRequestBatch's callbacks, timeout or execute
 * methods.
 */
public final class RequestBatch {
    private final List<GraphRequest> requests;

    public RequestBatch(Collection<GraphRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }

    public List<GraphRequest> getRequests() {
        return requests;
    }
}
