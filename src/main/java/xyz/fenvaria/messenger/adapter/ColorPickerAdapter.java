/*
 * Feeds a grid of ColorPreviewButton swatches from a list of ColorSets. Each tap writes the
 * swatch's position into the button's tag and then calls the one shared listener, which reads the
 * tag to learn which colour was picked.
 */
package xyz.fenvaria.messenger.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.view.ColorPreviewButton;

/**
 * Grid of colour swatches. A tap reaches the listener with the swatch's position as the view's tag.
 */
public class ColorPickerAdapter extends BaseAdapter {

    private final Context context;
    private final List<ColorSet> colors;
    private final View.OnClickListener listener;

    public ColorPickerAdapter(Context context, List<ColorSet> colors, View.OnClickListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public ColorSet getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays tied to one colour only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a ColorPreviewButton; otherwise a new button is
        // built.
        ColorPreviewButton button = convertView instanceof ColorPreviewButton
                ? (ColorPreviewButton) convertView : new ColorPreviewButton(context);
        button.setColor(colors.get(position).getColor());
        // The listener is set again on every bind so a recycled button reports its new position,
        // not an old one.
        button.setOnClickListener(v -> onColorClick(button, position, this, v));
        return button;
    }

    public static void onColorClick(ColorPreviewButton button, int position, ColorPickerAdapter adapter, View view) {
        // The tag is set before the callback so the listener reads the right position; with a null
        // listener the tag is still set.
        button.setTag(position);
        if (adapter.listener != null) {
            adapter.listener.onClick(button);
        }
    }
}
