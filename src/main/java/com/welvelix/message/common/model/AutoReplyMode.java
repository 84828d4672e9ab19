/*
 * Lists the auto-reply modes, each pairing a type string with an icon resource and a display-name
 * resource.
 */
package com.welvelix.message.common.model;

import xyz.fenvaria.messenger.R;

public enum AutoReplyMode {

    DRIVE("driving", R.drawable.ic_vector_auto_reply_mode_drive, R.string.auto_reply_mode_drive),
    MEETING("meeting", R.drawable.ic_vector_auto_reply_mode_meeting, R.string.auto_reply_mode_meeting),
    VOCATION("vacation", R.drawable.ic_vector_auto_reply_mode_vacation, R.string.auto_reply_mode_vacation),
    ;

    // UI related
    private final int iconResId;
    private final int nameResId;

    /**
     * A string key that can differ from the constant name, for example DRIVE has the key
     * "driving".
     */
    private final String type;

    AutoReplyMode(String type, int iconResId, int nameResId) {
        this.type = type;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getType() {
        return type;
    }
}
