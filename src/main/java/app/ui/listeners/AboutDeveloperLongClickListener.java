/*
 * Handles a long press on the about screen by reading the "developer_door_opened" flag from the
 * private "app_config" preferences. If the flag is set, it opens the developer screen directly;
 * otherwise it shows a confirmation dialog first.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.welvelix.ui.activity.AboutActivity;
import com.welvelix.ui.activity.developer.DeveloperActivity;

public final class AboutDeveloperLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public AboutDeveloperLongClickListener(AboutActivity activity){
        this.activity=activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        AboutActivity activity = this.activity;
        int defaultFlags = AboutActivity.DEFAULT_FLAGS;
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // A missing preferences object counts as a closed door, so the dialog is shown.
        boolean developerDoorOpened = sharedPreferences != null && sharedPreferences.getBoolean("developer_door_opened", false);
        if (developerDoorOpened) {
            activity.startActivity(new Intent(activity.getApplicationContext(), DeveloperActivity.class));
        } else {
            AboutActivity.DeveloperDoorDialogFragment dialogFragment = new AboutActivity.DeveloperDoorDialogFragment();
            dialogFragment.show(activity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
