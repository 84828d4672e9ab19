// Stand-in for a renamed appcompat internal (the tooltip handler, widget.f1_2) that a dispatcher case names; the app never reaches it.
package androidx.appcompat.widget;

public class f1_2 {
    public void c(boolean fromTouch) {
    }
}
