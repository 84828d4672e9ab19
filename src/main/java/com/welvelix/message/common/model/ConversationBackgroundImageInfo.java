package com.welvelix.message.common.model;

/**
 * An image a conversation background can be: where it is (uri) and where it came from (type:
 * "bundled" with the app, "media" just picked, "saved_media" the copy kept of an earlier pick).
 */
public class ConversationBackgroundImageInfo {

    private String uri;
    private final String type;

    public ConversationBackgroundImageInfo(String uri, String type) {
        this.uri = uri;
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getType() {
        return type;
    }
}
