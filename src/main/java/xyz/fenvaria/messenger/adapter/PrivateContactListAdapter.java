package xyz.fenvaria.messenger.adapter;

import xyz.fenvaria.messenger.shared.util.listener.PrivateContactClickedListener;

/**
 * The private box's numbers, in its contacts tab: a tap opens the number's conversation.
 */
public class PrivateContactListAdapter extends PrivateContactAdapter {

    private final PrivateContactClickedListener clickedListener;

    public PrivateContactListAdapter(PrivateContactClickedListener listener) {
        super(null);
        clickedListener = listener;
    }

    @Override
    protected void onRowClick(int position) {
        clickedListener.onItemClicked(position, privates.get(position));
    }
}
