/*
 * Click listener for one list row: each click passes the captured position, boxed as an Integer,
 * to the owner's onItemClick function through invoke().
 */
package app.listeners;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final ItemClickHost owner;
    public final int position;

    public ClickDispatcher(ItemClickHost owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ItemClickHost host = this.owner;
        int position = this.position;
        host.onItemClick.invoke(Integer.valueOf(position));
    }
}
