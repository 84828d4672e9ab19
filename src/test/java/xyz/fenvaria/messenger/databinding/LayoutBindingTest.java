/*
 * Inflates many generated view bindings and a set of adapter and dialog layouts, checking that
 * each view the code binds or looks up exists with the expected type. The binding check works by
 * reflection over class names. Adding a layout to that check therefore only needs its name in the
 * list.
 */
package xyz.fenvaria.messenger.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import de.hdodenhof.circleimageview.CircleImageView;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    /**
     * Binding class names without the Binding suffix, spelled as the generated classes are; a
     * wrong name fails at Class.forName.
     */
    private static final String[] BINDINGS = {"ActivityAbout", "ActivityAutoReplySettings", "ActivityBackupData",
            "ActivityDeveloper", "ActivityDeveloperOnline", "ActivityInsideLandingSplash", "ActivityMessageForward",
            "ActivityMiscInfoDebug", "ActivityPasscodeLock", "ActivityProLicenseUpgrade", "ActivityProPromotion",
            "ActivitySetSecurity", "ActivitySplash", "ActivityVerifySecurityQuestion", "DemoItem", "DialogBubbleStyle",
            "DialogEmojiStyle", "DialogFontSize", "DialogSelectSystemModel", "EmojiPickerPopupEmojiView",
            "FragmentBlacklistConversation", "FragmentForwardSelectContact", "FragmentForwardSelectConversation",
            "FragmentPrivateContacts", "FragmentPrivateConversations", "FragmentSelectConversation",
            "FragmentSingleSelect", "UcropControls", "ViewContactGroupAvatar", "ViewConversationListFastScroller",
            "ViewCustomSecurityQuestion", "ViewProLiceneseBanner", "ViewSelectedEmoji", "ViewTipForSchedule"};

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity and
     * inflater.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final LayoutInflater inflater = activity.getLayoutInflater();

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        for (String name : BINDINGS) {
            Class<?> c = Class.forName("xyz.fenvaria.messenger.databinding." + name + "Binding");
            Object binding;
            try {
                // inflate is static, so the receiver is null; layouts with a merge root get only
                // the two-argument inflate, which lands in the catch.
                binding = c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException e) {
                Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                // A FrameLayout serves as the parent that a merge layout's children are attached
                // to.
                binding = m.invoke(null, inflater, new FrameLayout(activity));
            }
            // The binding name labels a null-root failure; a bound view missing from its layout
            // makes inflate throw earlier, which surfaces as an InvocationTargetException.
            assertNotNull(name, c.getMethod("getRoot").invoke(binding));
        }
    }

    @Test
    public void adapterAndDialogLayoutsHoldTheViewsTheirCodeLooksUp() {
        // Inflated with a null root; instanceof is false for a missing id, so each line checks
        // both presence and type.
        View contact = inflater.inflate(R.layout.item_search_selected_contact_new, null);
        assertTrue(contact.findViewById(R.id.searchContactImageHolder) instanceof FrameLayout);
        assertTrue(contact.findViewById(R.id.searchContactColor) instanceof CircleImageView);
        assertTrue(contact.findViewById(R.id.searchContactImage) instanceof CircleImageView);
        assertTrue(contact.findViewById(R.id.name) instanceof EmojiableTextView);
        assertTrue(contact.findViewById(R.id.phone) instanceof EmojiableTextView);
        assertTrue(contact.findViewById(R.id.ivSelectContactItemCb) instanceof ImageView);
        View send = inflater.inflate(R.layout.dialog_forward_send, null);
        assertTrue(send.findViewById(R.id.civ_forward_send_color) instanceof CircleImageView);
        assertTrue(send.findViewById(R.id.tv_forward_send_image) instanceof ImageView);
        assertTrue(send.findViewById(R.id.tv_forward_send_send_btn) instanceof TextView);
        assertTrue(inflater.inflate(R.layout.item_choose_pattern, null).findViewById(R.id.cb_select) instanceof CheckBox);
        assertTrue(inflater.inflate(R.layout.dialog_privacy, null).findViewById(R.id.tv_agree) instanceof TextView);
        assertTrue(inflater.inflate(R.layout.item_select_conversation_tab, null).findViewById(R.id.tvTab) instanceof TextView);
        assertTrue(inflater.inflate(R.layout.item_unselect_conversation_tab, null).findViewById(R.id.tvAddTab) instanceof ImageView);
    }
}
