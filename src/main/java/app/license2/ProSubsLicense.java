/*
 * Timed license of the ProSubs type that carries the subscription's order and product ids and its
 * renewal, acknowledgement and pause flags.
 */
package app.license2;

import com.welvelix.license.business.model.LicenseType;

public class ProSubsLicense extends TimedLicense {
    public String orderId;
    public String productId;
    public boolean autoRenewing;
    public boolean acknowledged;
    public boolean paused;

    @Override
    public LicenseType getLicenseType() {
        return LicenseType.ProSubs;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        // Only the inherited timed fields and the type check decide equality; orderId, productId
        // and the three flags are not compared.
        if (!super.equals(o)) {
            return false;
        }

        if (!(o instanceof ProSubsLicense)) {
            return false;
        }

        return true;
    }
}
