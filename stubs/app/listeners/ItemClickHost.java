// Stand-in for the emoji2 picker's internal header adapter, under the name a dispatcher case gives it: the click callback that case calls with a row's position.
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ItemClickHost {
    public final Function1<Integer, Unit> onItemClick;

    public ItemClickHost(Function1<Integer, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
