package xyz.fenvaria.messenger.view;

import java.util.List;

import xyz.fenvaria.messenger.adapter.AttachContactAdapter;

/** The contact list of the attach panel; it is filled once the contacts are read. */
public class AttachContactView {
    public static void applyContacts(AttachContactAdapter adapter, List contacts) {
        adapter.clear();
        adapter.addAll(contacts);
    }
}
