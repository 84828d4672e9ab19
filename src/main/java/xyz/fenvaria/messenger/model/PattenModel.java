package xyz.fenvaria.messenger.model;

import xyz.fenvaria.messenger.R;

/**
 * The ways to add a number to the private box or the blacklist: pick a conversation, pick a
 * contact, or type a number.
 */
public enum PattenModel {
    Conversation(R.string.patten_select_conversation),
    Contact(R.string.patten_select_contact),
    Number(R.string.patten_enter_number);

    private final int stringRes;
    private boolean check;

    PattenModel(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringRes() {
        return stringRes;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
