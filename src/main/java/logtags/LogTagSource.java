package logtags;

/** A class of the maker's logging whose log tag the app registers (AppThLogRegister). */
public final class LogTagSource {
    private LogTagSource() {
    }
}
