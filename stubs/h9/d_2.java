// Stand-in for a renamed datatransport internal (h9.d_2) whose call a dispatcher's critical section returns; the app never reaches it.
package h9;

public interface d_2 {
    Object A();
}
