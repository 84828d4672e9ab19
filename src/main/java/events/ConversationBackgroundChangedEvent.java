package events;

/**
 * A conversation's background was changed; isDefault when it went back to none.
 */
public class ConversationBackgroundChangedEvent {
    public final boolean isDefault;

    public ConversationBackgroundChangedEvent(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
