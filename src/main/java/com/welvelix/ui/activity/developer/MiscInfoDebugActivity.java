/*
 * Builds a developer diagnostics screen that lists build, install, device and attribution values,
 * some of which can be copied or changed by tapping. populateInfoList builds a fresh item list on
 * every call and installs it in the TorveTor. onCreate calls it once, and the launch-count dialog
 * calls it again after changing the count. itemClickListener switches on the tapped row's number
 * to open one of two dialog fragments, copy a value to the clipboard or rebuild the list. The
 * advertising id is fetched on a background thread and kept in pushToken, which the copy row
 * reads.
 */
package com.welvelix.ui.activity.developer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.torvetor.TorveTor;
import com.welvelix.license.business.GoogleIdUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.torvetor.ItemGroup;
import app.torvetor.KeyValueItem;
import app.torvetor.TextOperationItem;
import app.torvetor.ThinkItem;
import app.log.DeviceIdHelper;
import app.log.Logger2;
import app.settings.AppPreferences;
import app.util.LogMessageBuilder;
import app.ui.listeners.StatusBarActivity;

import xyz.fenvaria.messenger.R;

public class MiscInfoDebugActivity extends StatusBarActivity {

    /**
     * A class-wide logger, built once when the class loads. It records the installer name and the
     * copied advertising id.
     */
    public static final Logger2 logger;

    static {
        String tag = Logger2.createTag("");
        logger = new Logger2(tag);
    }

    /**
     * Kept as a field so the background lookup can fill in this row after the list is already on
     * screen. Each populateInfoList call replaces it with the newly built row.
     */
    public TextOperationItem advertisingIdItem;
    /**
     * Holds the advertising id from the most recent lookup in populateInfoList. It is null until
     * the first lookup returns, so an early tap on the copy row does nothing.
     */
    public String pushToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_misc_info_debug);
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(getResources().getString(R.string.developer_mode_fun_misc));
        ImageView backImageView = findViewById(R.id.iv_settings_back);
        backImageView.setOnClickListener(v -> finish());

        populateInfoList();
    }

    public final ThinkItem.OnThinkItemClickListener itemClickListener = new ThinkItem.OnThinkItemClickListener() {
        @Override
        public void onThinkItemClick(ThinkItem thinkItem, int id, int viewId) {
            // The numbers match the rows built in populateInfoList: 1 is launch count, 11 is
            // install time, 7 is the advertising id and 42 is the device id. Any number without a
            // case is ignored.
            switch (viewId) {

                case 1: {
                   LaunchCountDialogFragment launchCountDialogFragment = new LaunchCountDialogFragment();
                    // Both dialogs are public static nested classes with default constructors.
                    // This lets the fragment manager re-create them after a configuration change,
                    // such as rotation.
                    launchCountDialogFragment.show(getSupportFragmentManager(), "LaunchCountDialogFragment");
                    break;
                }

                case 11: {
                    InstallTimeDialogFragment installTimeDialogFragment = new InstallTimeDialogFragment();
                    installTimeDialogFragment.show(getSupportFragmentManager(), "InstallTimeDialogFragment");
                    break;
                }

                case 3: {
                    populateInfoList();
                    break;
                }

                case 7: {
                    // The copy happens only once the lookup has produced a non-empty value. Before
                    // that, a tap shows no toast and logs nothing.
                    if (!TextUtils.isEmpty(pushToken)) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //noinspection ConstantConditions
                        cm.setPrimaryClip(ClipData.newPlainText(null, pushToken));
                        Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                        logger.debug(LogMessageBuilder.newBuilder("===>").append(pushToken).toString(), null);
                    }
                    break;
                }

                case 9: {
                    String instanceId = null;
                    if (!TextUtils.isEmpty(instanceId)) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //noinspection ConstantConditions
                        cm.setPrimaryClip(ClipData.newPlainText(null, instanceId));
                        Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard." , Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(MiscInfoDebugActivity.this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case 42:
                    // The device id is read again at tap time rather than taken from the row's
                    // comment. If it is null or empty, a not-found toast is shown and the
                    // clipboard is left unchanged.
                    String dcuserId = DeviceIdHelper.getDeviceId(MiscInfoDebugActivity.this);

                    if (TextUtils.isEmpty(dcuserId)) {
                        Toast.makeText(MiscInfoDebugActivity.this, "DcUserIdentityId is not found", Toast.LENGTH_SHORT).show();
                    } else {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //noinspection ConstantConditions
                        cm.setPrimaryClip(ClipData.newPlainText(null, dcuserId));
                        Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard." , Toast.LENGTH_SHORT).show();
                        Log.e("", "DcUserIdentityId instance id: ====>" + dcuserId);
                    }
                    break;

                case 10: {
                    break;
                }

            }
        }
    };

    public final void populateInfoList() {
        List<ThinkItem> thinkItemList = new LinkedList<>();

        // Formats a fixed epoch-millisecond constant, so this value never changes at runtime.
        // SimpleDateFormat uses the device's default time zone, so the displayed clock time
        // depends on where the device is set; the US locale keeps the digits ASCII.
        String buildTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1735816071416L));
        thinkItemList.add(new KeyValueItem(this, 0, "Build Time", buildTimeStr));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The stored install time is formatted the same way. A stored 0 would display as the 1970
        // epoch shifted to local time.
        long installTime = AppPreferences.getInstallTime(this);
        String installTimeStr = sdf.format(new Date(installTime));
        TextOperationItem installTimeItem = new TextOperationItem(this, 11, "Install Time");
        installTimeItem.setValue(installTimeStr);
        installTimeItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(installTimeItem);

        String buildType = "Release";
        thinkItemList.add(new KeyValueItem(this, 0, "Build Type", buildType));

        String strAndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        thinkItemList.add(new KeyValueItem(this, 0, "Android Id", strAndroidId));

        TextOperationItem launchTimeItem = new TextOperationItem(this, 1, "Launch Count");
        // Concatenating with "" turns the int count into text, so a count of 5 shows as "5".
        launchTimeItem.setValue("" + AppPreferences.getLaunchTimes(this));
        launchTimeItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(launchTimeItem);

        TextOperationItem versionCodeItem = new TextOperationItem(this, 10, "Fresh Install Version Code");
        // Mode 0 is Context.MODE_PRIVATE. getInt returns 0 when "fresh_install_version_code" has
        // never been written, so the row then shows "0".
        SharedPreferences preferences = this.getSharedPreferences("app_config", 0);
        int versionCode = 0;
        if (preferences != null) {
            versionCode = preferences.getInt("fresh_install_version_code",0);
        }
        versionCodeItem.setValue(String.valueOf(versionCode));
        versionCodeItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(versionCodeItem);


        advertisingIdItem = new TextOperationItem(this, 7, "Google Advertising Id");
        advertisingIdItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(advertisingIdItem);

        // The lambda reads the advertisingIdItem field when the result arrives, not when the
        // lookup starts. Because each rebuild starts a new lookup, the value always lands on the
        // newest row. The row is added to the list without a value and is filled in later.
        AsyncTask.execute(() -> {
            // The advertising id is read off the main thread; the item and its copy source get it on the main thread
            String advertisingId = GoogleIdUtility.getInstance().getGoogleAdvertisingId(this);
            runOnUiThread(() -> {
                pushToken = advertisingId;
                advertisingIdItem.setValue(advertisingId);
            });
        });
        TextOperationItem packageInstallerItem = new TextOperationItem(this, 8, "BatteryDrainApp Installer");
        // getInstallerPackageName returns null when no installer package is recorded for this app.
        // The raw value is logged first, and null is then replaced by "unknown" for display.
        String packageInstaller = getPackageManager().getInstallerPackageName(getPackageName());
        logger.debug("app installer: " + packageInstaller);
        if (packageInstaller == null) {
            packageInstaller = "unknown";
        }
        packageInstallerItem.setValue(packageInstaller);
        packageInstallerItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(packageInstallerItem);

        TextOperationItem promotionSourceItem = new TextOperationItem(this, 41, "Promotion Source");
        // The promotion source stays null when "promotion_source" was never stored, and that null
        // is passed to setValue. This row gets no click listener.
        String promotionSource = null;
        SharedPreferences preferences1 = this.getSharedPreferences("app_config", 0);
        if (preferences1 != null) {
            promotionSource = preferences1.getString("promotion_source", null);
        }
        promotionSourceItem.setValue(promotionSource);
        thinkItemList.add(promotionSourceItem);

        TextOperationItem dcUserIdentidentyIdItem = new TextOperationItem(this, 42, "DC User Identify Id（Tap to Copy)");
        // The device id is shown as the row's comment rather than its value. It is read once per
        // rebuild here and read again on tap in case 42.
        dcUserIdentidentyIdItem.setComment(DeviceIdHelper.getDeviceId(this));
        dcUserIdentidentyIdItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(dcUserIdentidentyIdItem);

        ((TorveTor) findViewById(R.id.tlv_infos)).setAdapter(new ItemGroup(thinkItemList));
        ((TorveTor) findViewById(R.id.tlv_infos)).setAdapter(new ItemGroup(thinkItemList));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Offers "Reset to 0" and "Increase" for the stored launch count, then rebuilds the host's
     * list so the row shows the new number. For example, a count of 5 becomes 6 after "Increase".
     * The host must be a MiscInfoDebugActivity, because any other activity makes the cast throw
     * ClassCastException.
     */
    public static class LaunchCountDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstancesState) {
            List<ThinkDialogFragment.ListItem> items = new ArrayList<>();
            items.add(new ThinkDialogFragment.ListItem(0, "Reset to 0"));
            items.add(new ThinkDialogFragment.ListItem(1, "Increase"));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Launch Count";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped item's position, so 0 and 1 follow the order in which
                    // the items were added above.
                    switch (which) {

                        case 0: {
                            AppPreferences.setLaunchTimes(getActivity(), 0);
                            ((MiscInfoDebugActivity) getActivity()).populateInfoList();
                        }
                        break;

                        case 1: {
                            AppPreferences.setLaunchTimes(getActivity(), AppPreferences.getLaunchTimes(getActivity()) + 1);
                            ((MiscInfoDebugActivity) getActivity()).populateInfoList();
                        }
                        break;
                    }
                }
            };
            builder.listItems = items;
            builder.onListItemClickListener = listener;
            builder.selectedListItem = null;
            return builder.create();
        }

    }

    /**
     * Offers two choices that overwrite the stored install time. Unlike the launch-count dialog,
     * it does not call populateInfoList, so the Install Time row keeps its old text until the list
     * is next rebuilt or the screen is reopened.
     */
    public static class InstallTimeDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstancesState) {
            List<ThinkDialogFragment.ListItem> items = new ArrayList<>();
            items.add(new ThinkDialogFragment.ListItem(0, "Reset to Show Ads"));
            items.add(new ThinkDialogFragment.ListItem(1, "Set to Current"));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Change Install Time";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0: {
                            // "Reset to Show Ads" stores the fixed millisecond constant written
                            // here as the install time.
                            AppPreferences.setInstallTime(getActivity(), 946684800000L);
                        }
                        break;

                        case 1: {
                            // "Set to Current" stores the device clock's current time in epoch
                            // milliseconds.
                            AppPreferences.setInstallTime(getActivity(), System.currentTimeMillis());
                        }
                        break;
                    }
                }
            };
            builder.listItems = items;
            builder.onListItemClickListener = listener;
            builder.selectedListItem = null;
            return builder.create();
        }

    }
}
