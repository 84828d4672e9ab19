/*
 * Creates a Logger2 for this class on class initialization and discards it.
 */
package app.util;

import app.log.Logger2;

public class LoggerInit {

    static {
        Logger2.forClass(LoggerInit.class);
    }
}
