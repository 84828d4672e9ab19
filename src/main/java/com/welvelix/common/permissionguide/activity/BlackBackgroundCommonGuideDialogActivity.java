package com.welvelix.common.permissionguide.activity;

// The common guide over a dark backdrop, for settings screens with busy content.
public class BlackBackgroundCommonGuideDialogActivity extends CommonGuideDialogActivity {
    @Override
    protected boolean isDarkBackground() {
        return true;
    }
}
