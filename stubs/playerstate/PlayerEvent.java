// Stand-in for the Smaato SDK's video player events (renamed).
package playerstate;

public enum PlayerEvent {
    CLICKED
}
