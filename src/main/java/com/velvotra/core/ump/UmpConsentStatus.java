package com.velvotra.core.ump;

import com.google.android.ump.ConsentInformation;

/**
 * The UMP consent status by name, as stored in th_ump_config and sent in analytics events.
 */
public enum UmpConsentStatus {
    Unknown(ConsentInformation.ConsentStatus.UNKNOWN),
    NotRequired(ConsentInformation.ConsentStatus.NOT_REQUIRED),
    Required(ConsentInformation.ConsentStatus.REQUIRED),
    Obtained(ConsentInformation.ConsentStatus.OBTAINED);

    public final int status;

    UmpConsentStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name();
    }

    /**
     * The status the UMP SDK reports; any value it does not define is Unknown.
     */
    public static UmpConsentStatus parse(int status) {
        for (UmpConsentStatus value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        return Unknown;
    }

    /**
     * A stored name; a name no status has is Unknown.
     */
    public static UmpConsentStatus parse(String name) {
        for (UmpConsentStatus value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return Unknown;
    }
}
