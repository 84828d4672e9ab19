package com.welvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.ui.activity.developer.DeveloperActivity;

import androidx.core.content.ContextCompat;

import app.encoding.ByteEncoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.settings.AppPreferences;

import app.ui.listeners.AboutDeveloperLongClickListener;
import app.ui.listeners.StatusBarActivity;

import xyz.fenvaria.messenger.R;

/**
 * The activity about the app
 */
public class AboutActivity extends StatusBarActivity {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ImageView backButton = findViewById(R.id.about_iv_back);
        backButton.setOnClickListener(v -> finish());
        TextView versionView = findViewById(R.id.tv_version);
        // Appends the version name to the layout's label text, plus a build suffix when debug is
        // on; a label "Version" becomes "Version 2.2.52", or "Version 2.2.52-2252" in debug mode.
        versionView.setText(String.format("%s %s%s", versionView.getText(), "2.2.52", AppPreferences.isDebugEnabled(this) ?
                "-2252" : ""));
        ((ImageView) findViewById(R.id.iv_icon)).setClickable(true);
        TextView tv = findViewById(R.id.tv_copy_right);
        tv.setClickable(true);
        tv.setOnLongClickListener(new AboutDeveloperLongClickListener(this));

    }
    /**
     * Dialog that gates the developer screen behind a passphrase.
     */
    public static class DeveloperDoorDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialEditText editText = new MaterialEditText(getActivity());
            editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            editText.setFloatingLabel(2);
            editText.setHint("Hello?");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);
            LinearLayout.LayoutParams contentPaddingLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dialog's horizontal and vertical content padding becomes the field's margins, so
            // the field lines up with the dialog content.
            contentPaddingLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(contentPaddingLayoutParams);
            // The password variation masks the typed text, and it only takes effect combined with
            // the text class.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Should I open the door for you?";
            builder.customView = editText;
            // No listener is given here because the real handler is attached to the button once
            // the dialog is shown.
            builder.setPositiveButton(R.string.ok, null);
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Replacing the button's click listener after show overrides the dialog's
                    // default handling, so a wrong entry leaves it open and only the explicit
                    // dismiss below closes it.
                    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String inputContent = editText.getText().toString();
                            // Empty input skips hashing and goes straight to the shake.
                            if (!TextUtils.isEmpty(inputContent)) {
                                // SHA-1 digest followed by MD5 digest of the input
                                String hash;
                                try {
                                    // getBytes uses the platform default charset, so the digest of
                                    // non-ASCII input depends on that charset.
                                    byte[] bytes = inputContent.getBytes();
                                    byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
                                    byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
                                    hash = ByteEncoder.encode(sha1) + ByteEncoder.encode(md5);
                                } catch (NoSuchAlgorithmException e) {
                                    hash = null;
                                }
                                // Compared without regard to case, so upper-case and lower-case
                                // encodings both match.
                                if (hash.equalsIgnoreCase("D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")) {
                                    SharedPreferences preferences = getActivity().getSharedPreferences("app_config", Context.MODE_PRIVATE);
                                    // The null checks let the flag write be skipped without
                                    // failing, and the developer screen still opens afterwards.
                                    SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
                                    if (editor != null) {
                                        // Persists in the app_config preferences that the
                                        // passphrase was accepted; apply writes in the background
                                        // without blocking the click.
                                        editor.putBoolean("developer_door_opened", true);
                                        editor.apply();
                                    }
                                    Intent developerIntent = new Intent(getContext(), DeveloperActivity.class);
                                    startActivity(developerIntent);
                                    dialog.dismiss();
                                    // Also finishes the hosting activity, so leaving the developer
                                    // screen does not return to the about screen.
                                    getActivity().finish();
                                    // Returning here skips the shake below.
                                    return;
                                }
                            }
                            // Reached on empty or non-matching input; the field shakes and the
                            // dialog stays open for another try.
                            Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                            editText.startAnimation(rotateAnimation);
                        }
                    });
                }
            });
            return dialog;
        }
    }
}
