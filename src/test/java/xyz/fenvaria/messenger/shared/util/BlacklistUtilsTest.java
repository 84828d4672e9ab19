/*
 * Tests BlacklistUtils matching against stored blacklist entries: phone numbers are matched across
 * formatting, and keywords anywhere in the text, ignoring case.
 */
package xyz.fenvaria.messenger.shared.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Blacklist;

@RunWith(RobolectricTestRunner.class)
public class BlacklistUtilsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void blacklistedNumberMatchesInAnotherFormat() {
        Blacklist entry = new Blacklist();
        entry.setPhoneNumber("+1 650-253-0000");
        DataSource.INSTANCE.insertBlacklist(context, entry);

        // The entry has a country code and dashes, while the check uses parentheses and no country
        // code, and still matches.
        assertTrue(BlacklistUtils.INSTANCE.isSameBlacklistPhoneNumber(context, "(650) 253 0000"));
        // A different last digit does not match, so the match is not on a prefix.
        assertFalse(BlacklistUtils.INSTANCE.isSameBlacklistPhoneNumber(context, "(650) 253 0001"));
    }

    @Test
    public void blacklistedKeywordBlocksAnyMessageContainingIt() {
        Blacklist entry = new Blacklist();
        entry.setPhrase("lottery");
        DataSource.INSTANCE.insertBlacklist(context, entry);

        // The entry is lowercase and the text has it in capitals inside a longer sentence, so the
        // match is case-insensitive and by substring.
        assertTrue(BlacklistUtils.INSTANCE.isBlacklisted(context, "5551234", "You won the LOTTERY!"));
        // The same sender with text lacking the keyword is not blacklisted, so the entry only
        // matches by phrase.
        assertFalse(BlacklistUtils.INSTANCE.isBlacklisted(context, "5551234", "See you at noon"));
    }
}
