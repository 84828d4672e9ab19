/*
 * A non-clickable row that shows a key and a value. The setters only store fields, and
 * applyClickable copies them into the views, so styling set later appears only when applyClickable
 * runs again.
 */
package app.torvetor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import xyz.fenvaria.messenger.R;

public class KeyValueItem extends ThinkItem
{
	public String key;

	public String value;

	/**
	 * A value of 0 for either color, or 0.0 for the size, keeps the layout's default, so a color
	 * value of 0 can't be applied.
	 */
	public int valueTextColor = 0;

	public int keyTextColor = 0;

	public float valueTextSize = 0.0F;

	public boolean valueTextBold = false;

	public KeyValueItem(Context context, int id, String key, String value)
	{
		super(context, id);
		this.key = key;
		this.value = value;
	}

	@Override
	public int getLayout()
	{
		return R.layout.th_torvetor_item_view_text_key_value;
	}

	@Override public void applyClickable()
	{
		// isItemClickable is false for KeyValueItem, so this adds no listener or ripple.
		super.applyClickable();
		TextView keyView = (TextView) findViewById(R.id.th_tv_list_item_text_key);
		keyView.setText(key);
		if (keyTextColor != 0)
		{
			keyView.setTextColor(keyTextColor);
		}
		TextView valueView = (TextView) findViewById(R.id.th_tv_list_item_text_value);
		valueView.setText(value);
		if (valueTextColor != 0)
		{
			valueView.setTextColor(valueTextColor);
		}
		if (valueTextSize != 0.0f)
		{
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, valueTextSize);
		}
		if (valueTextBold)
		{
			// Keeps the current typeface family and adds bold. Turning the flag off later does not
			// remove the bold.
			valueView.setTypeface(valueView.getTypeface(), Typeface.BOLD);
		}
	}

	public void setValueTextBold(boolean valueTextBold)
	{
		this.valueTextBold = valueTextBold;
	}

	public void setValueTextColor(int valueTextColor)
	{
		this.valueTextColor = valueTextColor;
	}

	public void setKeyTextColor(int keyTextColor)
	{
		this.keyTextColor = keyTextColor;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setValueTextSizeInDip(float size)
	{
		valueTextSize = size;
	}
}
