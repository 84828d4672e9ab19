package events;

/**
 * A folder was created, so folder lists and tabs reload.
 */
public class FolderCreatedEvent {
}
