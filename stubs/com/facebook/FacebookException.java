// Stand-in for Facebook's FacebookException, with its renamed helper that keeps an error report when the error-report feature is on.
package com.facebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacebookException extends RuntimeException {
    private static final List<String> ERROR_REPORTS = Collections.synchronizedList(new ArrayList<>());

    public FacebookException(String message) {
        super(message);
    }

    /** Keeps the message as an error report when the feature is enabled. */
    public static void a(String message, boolean enabled) {
        if (enabled && message != null) ERROR_REPORTS.add(message);
    }
}
