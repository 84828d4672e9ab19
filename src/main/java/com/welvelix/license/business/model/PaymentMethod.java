package com.welvelix.license.business.model;

/**
 * How an order was paid; its value is the pay_method the licence server is sent.
 */
public enum PaymentMethod {
    PlayInapp("play_inapp"),
    PlaySubs("play_subs");

    private final String mValue;

    PaymentMethod(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
