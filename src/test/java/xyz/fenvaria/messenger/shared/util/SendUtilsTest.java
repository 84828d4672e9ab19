package xyz.fenvaria.messenger.shared.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SmsManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SendUtilsTest {

    @Test
    public void sentTextGoesThroughAndroidsSmsManager() {
        Context context = ApplicationProvider.getApplicationContext();
        new SendUtils(null).setForceNoSignature(true).send(context, "on my way", "(555) 123-4567");

        ShadowSmsManager.TextSmsParams sent =
                shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("5551234567", sent.getDestinationAddress());
        assertEquals("on my way", sent.getText());
    }
}
