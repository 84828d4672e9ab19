package app.license2;

import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;

/**
 * A licence kept by LicenseManager: its type, where it came from and its status.
 */
public abstract class License {
    public LicenseSourceType sourceType;
    public LicenseStatus status;

    public abstract LicenseType getLicenseType();

    /**
     * The base check of every subclass: same licence type, source and status.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof License)) {
            return false;
        }
        License other = (License) o;
        return other.getLicenseType() == getLicenseType() && other.sourceType == sourceType && other.status == status;
    }
}
