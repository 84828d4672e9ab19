/*
 * Callback that receives an event code together with a path and a message string.
 */
package events;

public interface EventListener2 {

    public void onEvent(int event, String path, String message);
}
