package com.welvelix.license.business.model;

/**
 * Where a licence came from; stored by its value in the licence profile.
 */
public enum LicenseSourceType {
    PLAY_PRO_KEY(1),
    THINK_STORE(2),
    PLAY_PRO_IAB(3);

    private final int mValue;

    LicenseSourceType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static LicenseSourceType valueOf(int value) {
        for (LicenseSourceType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unexpected LicenseSourceType value, value: " + value);
    }
}
