// Stand-in for a renamed datatransport internal (the SQLite event store, h9.r_2) whose row-function type a dispatcher implements.
package h9;

public class r_2 {
    public interface b {
        Object apply(Object input);
    }
}
