/*
 * License of the ProLifetime type with no fields of its own; equality is the parent comparison
 * plus a requirement that the other object is also a ProLifetimeLicense.
 */
package app.license2;

import com.welvelix.license.business.model.LicenseType;

public class ProLifetimeLicense extends License {

    @Override
    public LicenseType getLicenseType() {
        return LicenseType.ProLifetime;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        if (!(o instanceof ProLifetimeLicense)) {
            return false;
        }

        return true;
    }
}
