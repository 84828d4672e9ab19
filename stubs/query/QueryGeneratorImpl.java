// Stand-in for the Unity Ads SDK (SCAR adapter)'s QueryGeneratorImpl: builds query info for ad units into the store it is given.
package query;

public class QueryGeneratorImpl {
    // The app passes its events.EventDispatcher, which keeps the built queries by ad unit id
    public final Object queries;

    public QueryGeneratorImpl(Object queries) {
        this.queries = queries;
    }
}
