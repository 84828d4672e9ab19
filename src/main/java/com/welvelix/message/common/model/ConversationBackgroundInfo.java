/*
 * Holds a conversation background's type, color strings, image URI and update time, all set once
 * in the constructor.
 */
package com.welvelix.message.common.model;

public class ConversationBackgroundInfo {

    private final String type;

    // Background color
    private final String[] colors;

    // Background Image
    private final String uri;

    private final long updatedTime;

    public ConversationBackgroundInfo(String type, String[] colors, String uri, long updatedTime) {
        this.type = type;
        this.colors = colors;
        this.uri = uri;
        this.updatedTime = updatedTime;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object's
     * colors.
     */
    public String[] getColors() {
        return colors;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getUri() {
        return uri;
    }
}
