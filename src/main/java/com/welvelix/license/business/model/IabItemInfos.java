package com.welvelix.license.business.model;

public class IabItemInfos {

    /**
     * Play Billing's two product kinds: a one-off purchase or a subscription.
     */
    public enum IabProductItemType {
        INAPP,
        SUBS
    }
}
