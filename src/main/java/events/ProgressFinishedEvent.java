package events;

/**
 * Posted when a restore from backup has finished, so that lists of conversations reload.
 */
public class ProgressFinishedEvent {
}
