/*
 * License of the Free type with an enabled flag; equality runs the parent comparison, then a type
 * check, then compares the flag.
 */
package app.license2;

import com.welvelix.license.business.model.LicenseType;

public class FreeLicense extends License {

    public boolean enabled;

    @Override
    public LicenseType getLicenseType() {
        return LicenseType.Free;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        if (!(o instanceof FreeLicense)) {
            return false;
        }

        FreeLicense other = (FreeLicense) o;
        // Two free licenses that differ only in enabled are unequal.
        if (other.enabled != this.enabled) {
            return false;
        }

        return true;
    }
}
