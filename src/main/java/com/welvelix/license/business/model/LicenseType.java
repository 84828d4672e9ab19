/*
 * Names the license kinds with fixed integer values from -1 to 3. The static methods convert those
 * integers back, give each kind a display name and say which kinds count as Pro.
 */
package com.welvelix.license.business.model;

public enum LicenseType {
    Unknown(-1),
    Free(0),
    ProLifetime(1),
    ProSubs(2),
    Trial(3);


    private int mValue;

    private LicenseType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An integer outside -1..3 throws IllegalArgumentException instead of mapping to Unknown. Only
     * an explicit -1 gives Unknown.
     */
    public static LicenseType valueOf(int value) {
        switch (value) {
            case -1:
                return Unknown;
            case 0:
                return Free;
            case 1:
                return ProLifetime;
            case 2:
                return ProSubs;
            case 3:
                return Trial;
        }
        throw new IllegalArgumentException("Unexpected LicenseType value, value: " + value);
    }

    /**
     * Unknown has no case of its own and reaches the final return. A null argument throws
     * NullPointerException when the switch evaluates it.
     */
    public static String getLicenseName(LicenseType licenseType) {
        switch (licenseType) {
            case Free:
                return "Free";
            case Trial:
                return "Trial";
            case ProSubs:
                return "ProSubs";
            case ProLifetime:
                return "ProLifetime";
        }
        return "Unknown";
    }

    /**
     * Free, Trial and Unknown all return false.
     */
    public static boolean isProLicenseType(LicenseType licenseType) {
        return licenseType == ProLifetime
                || licenseType == ProSubs;
    }
}
