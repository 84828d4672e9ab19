package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import com.larswerkman.lobsterpicker.LobsterPicker;

import java.util.List;

import xyz.fenvaria.messenger.shared.data.ColorSet;

/** A preference that keeps a colour, picked from a list of colours or on a colour picker. */
public class ColorPreference extends Preference {

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A colour of the list tapped; the tapped view's tag is its position in the list. */
    public static void onColorClick(ColorPreference preference, List colors, View view) {
        preference.persistInt(((ColorSet) colors.get((Integer) view.getTag())).getColor());
        preference.notifyChanged();
    }

    /** The picker's OK keeps its colour; any button closes the dialog. */
    public static void onColorPickerDialogClick(ColorPreference preference, LobsterPicker picker,
                                                DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            preference.persistInt(picker.getColor());
            preference.notifyChanged();
        }
        dialog.dismiss();
    }
}
