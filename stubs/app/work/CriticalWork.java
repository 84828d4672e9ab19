// Stand-in for a renamed datatransport internal: a piece of work run inside the store's critical section.
package app.work;

public interface CriticalWork {
    Object perform();
}
