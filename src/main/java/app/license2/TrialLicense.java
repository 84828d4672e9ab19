/*
 * Timed license of the Trial type with no fields of its own; it equals only another TrialLicense
 * with matching timed fields, never a subscription with the same times.
 */
package app.license2;

import com.welvelix.license.business.model.LicenseType;

public class TrialLicense extends TimedLicense {

    @Override
    public LicenseType getLicenseType() {
        return LicenseType.Trial;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        if (!(o instanceof TrialLicense)) {
            return false;
        }

        return true;
    }
}
