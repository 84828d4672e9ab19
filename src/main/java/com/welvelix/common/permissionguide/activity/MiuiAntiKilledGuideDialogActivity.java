package com.welvelix.common.permissionguide.activity;

import android.view.View;

import xyz.fenvaria.messenger.R;

// Tells how to keep the app running in the background in this phone maker's settings.
public class MiuiAntiKilledGuideDialogActivity extends CommonGuideDialogActivity {
    @Override
    protected View createContent() {
        return messageView(getString(R.string.th_guide_keep_running_miui, getString(R.string.app_name)));
    }
}
