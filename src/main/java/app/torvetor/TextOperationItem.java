/*
 * A clickable row with a title and an optional value, large icon, remark image and arrow. The
 * views are looked up once in the constructor. Most setters update their view at once and make it
 * visible. The title is also kept in a field that applyClickable writes back.
 */
package app.torvetor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.fenvaria.messenger.R;

public class TextOperationItem extends ThinkItem
{
	public final TextView titleView;

	public final TextView valueView;

	public final ImageView bigIcon;

	public final ImageView arrowView;

	public final ImageView remarkImageView;

	public String title;

	public TextOperationItem(Context context, int id, String title)
	{
		super(context, id);
		this.title = title;
		// These lookups work because the ThinkItem constructor has already inflated getLayout into
		// this row.
		bigIcon = (ImageView) findViewById(R.id.iv_list_item_big_icon);
		titleView = (TextView) findViewById(R.id.th_tv_list_item_text);
		valueView = (TextView) findViewById(R.id.th_tv_list_item_value);
		remarkImageView = (ImageView) findViewById(R.id.iv_remark);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
	}

	@Override public int getLayout()
	{
		return R.layout.th_torvetor_item_view_text_operation;
	}

	public void setTitleText(String title)
	{
		// Also stored, so a later applyClickable keeps this title.
		this.title = title;
		titleView.setText(title);
	}

	@Override public void applyClickable()
	{
		super.applyClickable();
		// The constructor never sets titleView, so the title appears only here or through
		// setTitleText.
		titleView.setText(title);
	}

	public void setBigIcon(int resId)
	{
		bigIcon.setImageResource(resId);
		bigIcon.setVisibility(View.VISIBLE);
	}

	public void setRemarkImageView(int resId)
	{
		remarkImageView.setImageResource(resId);
		remarkImageView.setVisibility(View.VISIBLE);
	}

	public void setBigIcon(Drawable d)
	{
		bigIcon.setImageDrawable(d);
		bigIcon.setVisibility(View.VISIBLE);
	}

	public void setValue(CharSequence value)
	{
		valueView.setText(value);
		valueView.setVisibility(View.VISIBLE);
	}

	public void setValueTextColor(int color)
	{
		valueView.setTextColor(color);
	}

	public void setBigIconFilter(int color)
	{
		bigIcon.setColorFilter(color);
	}

	public void setArrowVisibility(boolean visible)
	{
		arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
