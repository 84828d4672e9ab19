package xyz.fenvaria.messenger.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Recovery method of the passcode: 1 a security question, 2 an e-mail address.
 */
@IntDef({SecurityMode.QUESTION, SecurityMode.EMAIL})
@Retention(RetentionPolicy.SOURCE)
public @interface SecurityMode {
    int QUESTION = 1;
    int EMAIL = 2;
}
