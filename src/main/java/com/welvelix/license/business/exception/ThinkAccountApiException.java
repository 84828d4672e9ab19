/*
 * Carries an error from the account API, optionally with a numeric code and a cause. The code
 * stays -1 unless one of the two code-taking constructors supplies it. The public constants name
 * the codes that callers compare getErrorCode against. isUserTokenInvalidErrro groups three of
 * them, so callers can treat a bad or rejected user key or token as one case.
 */
package com.welvelix.license.business.exception;

public class ThinkAccountApiException extends Exception {
    private static final long serialVersionUID = 475022994858770424L;

    public static final int ERROR_USER_KEY_INVALID = 400100;
    public static final int ERROR_USER_KEY_REJECTED = 400101;
    public static final int ERROR_USER_TOKEN_INVALID = 400102;
    public static final int ERROR_EMAIL_BIND_TOO_MUCH = 400108;
    public static final int ERROR_EMAIL_VERIFY_CODE_INVALID = 400109;

    public static final int ERROR_PLAY_PURCHASE_TOKEN_INVALID = 400906;

    public static final int ERROR_ORDER_CREATE_ALREADY_PURCHASED = 400507;
    public static final int ERROR_ALIPAY_PAY_ORDER_ID_INVALID = 400803;
    public static final int ERROR_USER_PASSWD_INVALID = 400103;
    public static final int ERROR_PAY_STATUS_NOT_COMPLETED = 400506;
    public static final int ERROR_PAY_ORDER_PRICE_INVALID = 400505;
    public static final int ERROR_LICENSE_TRIAL_ALREADY_CREATED = 400905;
    public static final int ERROR_LICENSE_PLAY_PRO_KEY_BIND_ACCOUNT_EXIST = 400903;
    public static final int ERROR_LICENSE_PLAY_PRO_KEY_NOT_BIND = 400904;
    public static final int CLIENT_ERROR_LICENSE_SIGNATURE_INVALID = 10101;
    public static final int CLIENT_ERROR_LICENSE_FORMAT_INVALID = 10102;
    public static final int CLIENT_ERROR_EMALIL_NOT_VERIFIED = 10103;

    /**
     * -1 means no code was supplied, and it matches none of the constants above.
     */
    private int mErrorCode = -1;

    public ThinkAccountApiException(String detailMessage) {
        super(detailMessage);
    }

    public ThinkAccountApiException(String detailMessage, int errorCode) {
        super(detailMessage);
        mErrorCode = errorCode;
    }

    public ThinkAccountApiException(Exception ex) {
        super(ex);
    }

    public ThinkAccountApiException(String detailMessage, Exception ex) {
        super(detailMessage, ex);
    }

    public ThinkAccountApiException(String detailMessage, Exception ex, int errorCode) {
        super(detailMessage, ex);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * True only for 400100, 400101 and 400102. Every other value, including the default -1, gives
     * false.
     */
    public static boolean isUserTokenInvalidErrro(int errorCode) {
        return errorCode == ERROR_USER_KEY_INVALID
                || errorCode == ERROR_USER_KEY_REJECTED
                || errorCode == ERROR_USER_TOKEN_INVALID;
    }
}
