/*
 * Carries the new name with the id of the renamed conversation, both fixed at construction.
 */
package events;

/**
 * A conversation was renamed.
 */
public class ConversationNameChangedEvent {
    public final String newName;
    public final long conversationId;

    public ConversationNameChangedEvent(String newName, long conversationId) {
        this.newName = newName;
        this.conversationId = conversationId;
    }
}
