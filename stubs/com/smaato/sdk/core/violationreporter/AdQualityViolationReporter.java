// Stand-in for the Smaato SDK's ad-quality violation reporter: keeps the violations; sends nothing.
package com.smaato.sdk.core.violationreporter;

import java.util.ArrayList;
import java.util.List;

public final class AdQualityViolationReporter {
    public final List<String> violations = new ArrayList<>();

    public static void a(AdQualityViolationReporter reporter, String violation) {
        reporter.violations.add(violation);
    }
}
