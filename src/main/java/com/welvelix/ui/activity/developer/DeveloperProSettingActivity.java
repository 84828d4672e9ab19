/*
 * Builds a developer screen for the pro/license state: four tappable text rows and one toggle,
 * placed in an ItemGroup that a TorveTor shows. Text-row taps go to itemClickListener, which
 * switches on the row number. Toggle changes go to toggleClickListener, which switches on the view
 * id. The toggle's starting position is read from AppPreferences, and each switch writes the new
 * position back. Other rows clear the stored license info through LicenseManager or open the
 * upgrade or promotion activities, and the status bar is given a light color with dark icons.
 */
package com.welvelix.ui.activity.developer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvelix.common.ui.torvetor.TorveTor;
import com.welvelix.common.ui.torvetor.TorveTorItem;
import com.welvelix.ui.activity.ProLicenseUpgradeActivity;
import com.welvelix.ui.activity.ProPromotionActivity;

import java.util.ArrayList;
import java.util.List;

import util.AppInfo;
import app.license.LicenseManager;
import app.ui.ClickDelegate;
import app.torvetor.ItemGroup;
import app.torvetor.TextOperationItem;
import app.torvetor.ThinkItem;
import app.settings.AppPreferences;

import xyz.fenvaria.messenger.R;

public class DeveloperProSettingActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer_online);
        TextView textViewTitle = findViewById(R.id.tv_title);
        textViewTitle.setText(getString(R.string.developer_mode_fun_pro_setting));

        ImageView imageViewBack = findViewById(R.id.iv_settings_back);
        imageViewBack.setOnClickListener(new ClickDelegate(this,4));
        List<ThinkItem> mProSettingItemList = new ArrayList<>();
        TorveTor mProSettingTorveTor = (TorveTor) findViewById(R.id.tlv_online);
        ItemGroup itemGroup = new ItemGroup(mProSettingItemList);

        ThinkItem showProEnableOperationItem = new TextOperationItem(this, 2,
                getResources().getString(R.string.developer_pro_reset));
        showProEnableOperationItem.setThinkItemClickListener(itemClickListener);
        mProSettingItemList.add(showProEnableOperationItem);

        ThinkItem mOpenProUnsubscribeRestoreOperationItem = new TextOperationItem(this, 3,
                getResources().getString(R.string.developer_pro_Open_Unsubscribe_Restore));
        mOpenProUnsubscribeRestoreOperationItem.setThinkItemClickListener(itemClickListener);
        mProSettingItemList.add(mOpenProUnsubscribeRestoreOperationItem);

        // The initial on/off state comes from AppPreferences.isEnableProStatus, so reopening the
        // screen shows the last saved position. The number 1 given here is the id that
        // afterToggleButtonSwitched matches.
        TorveTorItem mProEnableToggleItem = new TorveTorItem(this, 1,
                getResources().getString(R.string.developer_pro_enable), AppPreferences.isEnableProStatus(this));
        mProEnableToggleItem.setToggleButtonClickListener(toggleClickListener);
        mProSettingItemList.add(mProEnableToggleItem);

        ThinkItem showProLicensesOperationItem = new TextOperationItem(this, 4, "Show Pro Upgrade Page");
        showProLicensesOperationItem.setThinkItemClickListener(itemClickListener);
        mProSettingItemList.add(showProLicensesOperationItem);

        ThinkItem showProFreePage = new TextOperationItem(this, 5, "Open Pro Free Trial Page");
        showProFreePage.setThinkItemClickListener(itemClickListener);
        mProSettingItemList.add(showProFreePage);

        mProSettingTorveTor.setAdapter(itemGroup);

        Window window = getWindow();

        int statusBarColor = getResources().getColor(R.color.gray_F4F6F5);

        // Use light background
        AppInfo.log.getClass();
        // The translucent flag must be cleared first, because the status bar color set on the next
        // line does not show while FLAG_TRANSLUCENT_STATUS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
        AppInfo.configureWindow(getWindow(), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Both listeners are field initializers, so they exist before onCreate attaches them to rows.
     * The cases use the numbers given to the rows in onCreate: 2 resets pro, 4 opens the upgrade
     * page and 5 opens the free trial page. Any number without a case does nothing.
     */
    public final ThinkItem.OnThinkItemClickListener itemClickListener = new ThinkItem.OnThinkItemClickListener() {
        @Override
        public void onThinkItemClick(ThinkItem thinkItem, int id, int titleRes) {
            switch (titleRes) {

                case 2: {
                    LicenseManager licenseManager = LicenseManager.getInstance(getApplicationContext());
                    // The reset writes null under the "LicenseInfo" key through the manager's own
                    // settings store and context. The success toast is shown as soon as that call
                    // returns, with no check of the result.
                    licenseManager.settingsStore.putString(licenseManager.appContext, "LicenseInfo", null);
                    Toast.makeText(getApplicationContext(), "Reset Pro Successfully!", Toast.LENGTH_SHORT).show();
                    break;
                }

                case 4: {
                    // These are explicit intents from this activity, so the opened screen joins
                    // the current task, and pressing back returns here.
                    startActivity(new Intent(DeveloperProSettingActivity.this, ProLicenseUpgradeActivity.class));
                    break;
                }

                case 3: {
                    break;
                }

                case 5: {
                    startActivity(new Intent(DeveloperProSettingActivity.this, ProPromotionActivity.class));
                    break;
                }
                default:
                    break;
            }
        }
    };

    public final TorveTorItem.OnToggleButtonClickListener toggleClickListener =
            new TorveTorItem.OnToggleButtonClickListener() {
        @Override
        public boolean beforeToggleButtonSwitched(View widget, int index, int viewId, boolean isOn) {
            return true;
        }

        @Override
        public void afterToggleButtonSwitched(View view, int index, int viewId, boolean isOn) {
            // Only view id 1, the pro-enable toggle built in onCreate, is handled. Its new state
            // isOn is saved at once with setEnableProStatus, and any other id leaves preferences
            // untouched.
            switch (viewId) {
                case 1:
                    AppPreferences.setEnableProStatus(DeveloperProSettingActivity.this, isOn);
                    break;
            }
        }
    };
}
