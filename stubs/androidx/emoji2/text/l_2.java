// Stand-in for a renamed emoji2 internal (the font-request loader, text.l_2) that a dispatcher case names; the app never reaches it.
package androidx.emoji2.text;

public class l_2 {
    public static class b {
        public void c() {
        }
    }
}
