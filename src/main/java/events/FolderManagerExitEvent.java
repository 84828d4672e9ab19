package events;

/**
 * Posted when the folder manager closes, so that screens showing folder tabs reload them.
 */
public class FolderManagerExitEvent extends FolderTabUpdateEvent {
}
