/*
 * Maps each license status to its integer value: OK is 1 and PENDING is 2. valueOf(int) reverses
 * the mapping and throws IllegalArgumentException for any other number, such as 0.
 */
package com.welvelix.license.business.model;

public enum LicenseStatus {
    OK(1),
    PENDING(2),

    ;
    private int mValue;

    private LicenseStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static LicenseStatus valueOf(int value) {
        switch (value) {
            case 1:
                return OK;

            case 2:
                return PENDING;

        }
        throw new IllegalArgumentException("Unexpected LicenseStatus value, value: " + value);
    }
}
