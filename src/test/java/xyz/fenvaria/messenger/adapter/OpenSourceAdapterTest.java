/*
 * Checks that the open-source list adapter inflates its row layout and splits an HTML entry into a
 * title and a licence.
 */
package xyz.fenvaria.messenger.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.fenvaria.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class OpenSourceAdapterTest {

    @Test
    public void inflatesItsLayoutAndSplitsTitleFromLicence() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bold part before the double line break becomes the title; the text after it becomes
        // the licence.
        OpenSourceAdapter adapter = new OpenSourceAdapter(activity,
                new String[]{"<b>Library</b><br/><br/>Apache License 2.0"});

        // A null convert view makes the adapter inflate a fresh row.
        View row = adapter.getView(0, null, new FrameLayout(activity));

        assertEquals(1, adapter.getCount());
        assertEquals("Library", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Apache License 2.0",
                ((TextView) row.findViewById(R.id.license)).getText().toString());
    }
}
