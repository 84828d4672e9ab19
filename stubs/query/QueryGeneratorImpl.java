// Stand-in for the Unity Ads SDK (SCAR adapter)'s QueryGeneratorImpl: builds query info for ad units; the dispatcher holds what was built.
package query;

import events.EventDispatcher;

public class QueryGeneratorImpl {
    public final EventDispatcher queries;

    public QueryGeneratorImpl(EventDispatcher queries) {
        this.queries = queries;
    }
}
