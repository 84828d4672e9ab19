/*
 * Declares only a shared Logger2 named after the class.
 */
package app.util;

import app.log.Logger2;

public class ZipUtils {

    public static final Logger2 logger = new Logger2("ZipUtils");
}
