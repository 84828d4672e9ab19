// Stand-in for kotlinx-coroutines-guava's internal class (renamed) whose name serves as a future's provisional tag.
package adapters;

public final class DeferredResolver {
    private DeferredResolver() {
    }
}
