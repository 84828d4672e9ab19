package xyz.fenvaria.messenger.fragment.settings;

import androidx.fragment.app.Fragment;

import xyz.fenvaria.messenger.shared.data.Settings;

/** MMS configuration: keeps the configuration the user picks in the storage chooser. */
public class MmsConfigurationFragment extends Fragment {
    public static final String KEY_MMS_CONFIG = "mms_config";

    /** Stores the picked configuration (app.ads2.DispatchAdapter.onSelect). */
    public static void applyMmsConfig(String value) {
        Settings.INSTANCE.setValue(null, KEY_MMS_CONFIG, value);
    }
}
